/*
 * Routes an event to one of two static handlers picked by the kind code fixed at construction,
 * passing the stored target and the event, each cast to the type that handler expects.
 */
package app.bridge;

import app.core.a1_2;
import app.core.c5_2;
import app.core.g0_2;
import app.core.o0_2;

import com.appboy.events.IEventSubscriber;

public final class ConfigSubscriber implements IEventSubscriber {
   public final int kind;
   public final Object target;

   public ConfigSubscriber(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void trigger(Object event) {
      int kind = this.kind;
      Object target = this.target;
      // Kind 0 goes to a1_2.c; every other value falls to g0_2.b, so a target or event of the
      // wrong type fails here with a ClassCastException.
      switch (kind) {
         case 0:
            a1_2.c((a1_2)target, (o0_2)event);
            break;
         default:
            g0_2.b((g0_2)target, (c5_2)event);
      }

   }
}
