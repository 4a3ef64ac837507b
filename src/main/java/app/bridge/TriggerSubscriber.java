/*
 * Dispatches a subscribed event by kind code either to a1_2.g with a g6_2 event or to z5_2.b with
 * a t5_2 event, casting target and event for that handler.
 */
package app.bridge;

import app.core.a1_2;
import app.core.g6_2;
import app.core.t5_2;
import app.core.z5_2;

import com.appboy.events.IEventSubscriber;

public final class TriggerSubscriber implements IEventSubscriber {
   public final int kind;
   public final Object target;

   public TriggerSubscriber(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void trigger(Object event) {
      int kind = this.kind;
      Object target = this.target;
      // Every kind other than 0 expects a z5_2 target, so a wrong pairing throws
      // ClassCastException here.
      switch (kind) {
         case 0:
            a1_2.g((a1_2)target, (g6_2)event);
            break;
         default:
            z5_2.b((z5_2)target, (t5_2)event);
      }

   }
}
