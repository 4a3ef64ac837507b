/*
 * Dispatches a subscribed event by kind code either to a1_2.l with an a5_2 event or to g0_2.a with
 * a b5_2 event, casting target and event to match.
 */
package app.bridge;

import app.core.a1_2;
import app.core.a5_2;
import app.core.b5_2;
import app.core.g0_2;

import com.appboy.events.IEventSubscriber;

public final class SessionSubscriber implements IEventSubscriber {
   public final int kind;
   public final Object target;

   public SessionSubscriber(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void trigger(Object event) {
      int kind = this.kind;
      Object target = this.target;
      // Any kind other than 0 takes the g0_2 branch, so the target given at construction must be a
      // g0_2 in that case.
      switch (kind) {
         case 0:
            a1_2.l((a1_2)target, (a5_2)event);
            break;
         default:
            g0_2.a((g0_2)target, (b5_2)event);
      }

   }
}
