/*
 * Dispatches a subscribed event by kind code either to a1_2.d with a g3_2 event or to g0_2.e with
 * an m4_2 event, casting the stored target accordingly.
 */
package app.bridge;

import app.core.a1_2;
import app.core.g0_2;
import app.core.g3_2;
import app.core.m4_2;

import com.appboy.events.IEventSubscriber;

public final class StorageSubscriber implements IEventSubscriber {
   public final int kind;
   public final Object target;

   public StorageSubscriber(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void trigger(Object event) {
      int kind = this.kind;
      Object target = this.target;
      // Kind 0 is the only a1_2 case; every other value is handled as g0_2, and a mismatch throws
      // ClassCastException.
      switch (kind) {
         case 0:
            a1_2.d((a1_2)target, (g3_2)event);
            break;
         default:
            g0_2.e((g0_2)target, (m4_2)event);
      }

   }
}
