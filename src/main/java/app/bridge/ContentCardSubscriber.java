/*
 * Forwards a subscribed event to one of two static handlers chosen by the construction-time kind
 * code. The target is either an a1_2 or a ContentCardsFragment, and the event type must match the
 * chosen branch.
 */
package app.bridge;

import app.core.a1_2;
import app.core.u4_2;

import com.appboy.events.IEventSubscriber;
import com.braze.events.ContentCardsUpdatedEvent;
import com.braze.ui.contentcards.ContentCardsFragment;

public final class ContentCardSubscriber implements IEventSubscriber {
   public final int kind;
   public final Object target;

   public ContentCardSubscriber(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void trigger(Object event) {
      int kind = this.kind;
      Object target = this.target;
      // Only kind 0 reaches a1_2.k; any other kind is treated as the content-cards fragment case,
      // whose handler gets the ContentCardsUpdatedEvent.
      switch (kind) {
         case 0:
            a1_2.k((a1_2)target, (u4_2)event);
            break;
         default:
            ContentCardsFragment.m((ContentCardsFragment)target, (ContentCardsUpdatedEvent)event);
      }

   }
}
