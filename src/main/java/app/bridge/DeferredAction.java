/*
 * Packs a target, an argument and a kind code so that one of five unrelated actions can run later
 * on any thread. Each run reads the fields once and casts them for its branch, so the pair given
 * to the constructor must match the kind.
 */
package app.bridge;

import app.draw.k_2;

import bk.e_2;

import app.core.b1_2;

import com.appboy.Appboy;
import com.appboy.events.IEventSubscriber;
import com.zenvarel.app.page.login_act.LoginFragment;
import com.zenvarel.app.page.login_act.LoginFragment$loginBridgeListener$1;

public final class DeferredAction implements Runnable {
   public final Object argument;
   public final int kind;
   public final Object target;

   public DeferredAction(Object target, int kind, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object argument = this.argument;
      Object target = this.target;
      // Kinds 0 to 3 pick fixed actions; any other value runs the login fragment branch with the
      // argument as a String.
      switch (kind) {
         case 0:
            b1_2.a((IEventSubscriber)target, argument);
            break;
         case 1:
            Appboy.h((Appboy)target, (String)argument);
            break;
         case 2:
            com.google.firebase.messaging.r_2 request = (com.google.firebase.messaging.r_2)target;
            yf.i_2 completion = (yf.i_2)argument;
            // getClass() throws a NullPointerException on a null request before the try block, so
            // that failure skips the completion.
            request.getClass();

            // The result of request.a() goes to completion.b, and any Exception it throws goes to
            // completion.a, so the completion is always told one way or the other.
            try {
               completion.b(request.a());
            } catch (Exception exception) {
               completion.a(exception);
            }
            break;
         case 3:
            yj.a_2 collector = (yj.a_2)target;
            k_2 timer = (k_2)argument;
            tj.a_2 logger = yj.a_2.g;
            e_2 reading = collector.b(timer);
            // Only non-null readings taken for the timer are added to the collector's list a.
            if (reading != null) {
               collector.a.add(reading);
            }
            break;
         default:
            LoginFragment$loginBridgeListener$1.loadPassUrlInWebView((LoginFragment)target, (String)argument);
      }

   }
}
