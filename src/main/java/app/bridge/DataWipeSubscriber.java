/*
 * Dispatches a data-wipe-related event by kind code, either to a1_2.i or to the
 * ContentCardsFragment handler, casting the held target and the incoming event to match.
 */
package app.bridge;

import app.core.a1_2;
import app.core.y4_2;

import com.appboy.events.IEventSubscriber;
import com.braze.events.SdkDataWipeEvent;
import com.braze.ui.contentcards.ContentCardsFragment;

public final class DataWipeSubscriber implements IEventSubscriber {
   public final int kind;
   public final Object target;

   public DataWipeSubscriber(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void trigger(Object event) {
      int kind = this.kind;
      Object target = this.target;
      // Kind 0 expects an a1_2 target and a y4_2 event; any other kind expects a
      // ContentCardsFragment and an SdkDataWipeEvent.
      switch (kind) {
         case 0:
            a1_2.i((a1_2)target, (y4_2)event);
            break;
         default:
            ContentCardsFragment.n((ContentCardsFragment)target, (SdkDataWipeEvent)event);
      }

   }
}
