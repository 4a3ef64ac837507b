/*
 * Sends a subscribed event by kind code either to a1_2.j or to g0_2.d, casting the held target and
 * the event to what each handler expects.
 */
package app.bridge;

import app.core.a1_2;
import app.core.g0_2;
import app.core.l4_2;
import app.core.v5_2;

import com.appboy.events.IEventSubscriber;

public final class ManagerSubscriber implements IEventSubscriber {
   public final int kind;
   public final Object target;

   public ManagerSubscriber(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void trigger(Object event) {
      int kind = this.kind;
      Object target = this.target;
      // Kind 0 needs an a1_2 target with a v5_2 event; any other kind needs a g0_2 target with an
      // l4_2 event.
      switch (kind) {
         case 0:
            a1_2.j((a1_2)target, (v5_2)event);
            break;
         default:
            g0_2.d((g0_2)target, (l4_2)event);
      }

   }
}
