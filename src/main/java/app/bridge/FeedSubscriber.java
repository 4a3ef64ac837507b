/*
 * Dispatches an event by a kind code to one of three static handlers, on a1_2, g0_2 or z5_2,
 * casting the held target and the event to what that handler takes.
 */
package app.bridge;

import app.core.a1_2;
import app.core.e6_2;
import app.core.g0_2;
import app.core.u5_2;
import app.core.x4_2;
import app.core.z5_2;

import com.appboy.events.IEventSubscriber;

public final class FeedSubscriber implements IEventSubscriber {
   public final int kind;
   public final Object target;

   public FeedSubscriber(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void trigger(Object event) {
      // Kinds 0 and 1 are explicit; any other value, such as 2 or 7, goes to z5_2.d with a u5_2
      // event.
      switch (this.kind) {
         case 0:
            a1_2.e((a1_2)this.target, (e6_2)event);
            break;
         case 1:
            g0_2.c((g0_2)this.target, (x4_2)event);
            break;
         default:
            z5_2.d((z5_2)this.target, (u5_2)event);
      }

   }
}
