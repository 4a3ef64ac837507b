/*
 * Runs one of four deferred actions by kind code on the held target. The branches finish an
 * activity, delegate to bo.app.q_2.a, post a follow-up task through a source, or record an app
 * start duration once.
 */
package app.bridge;

import app.draw.k_2;

import com.braze.push.NotificationTrampolineActivity;
import com.google.firebase.perf.metrics.AppStartTrace;

public final class RunnableDispatcher implements Runnable {
   public final int kind;
   public final Object target;

   public RunnableDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            bo.app.q_2.a((bo.app.q_2)target);
            break;
         case 1:
            ((NotificationTrampolineActivity)target).finish();
            break;
         case 2:
            ud.q_2 source = (ud.q_2)target;
            source.getClass();
            // The new ud.p_2 wraps the source, with 0 as its own kind code, and is handed to
            // source.d.d instead of running on this thread.
            ud.p_2 task = new ud.p_2(0, source);
            source.d.d(task);
            break;
         default:
            AppStartTrace trace = (AppStartTrace)target;
            if (trace.I == null) {
               trace.c.getClass();
               trace.I = new k_2();
               long startTime = trace.h().a;
               bk.n_2.a_2 metric = trace.e;
               metric.y(startTime);
               k_2 start = trace.h();
               k_2 end = trace.I;
               start.getClass();
               // The duration is the end reading minus the start reading in field b; for example a
               // start of 1000 and an end of 1500 give 500, recorded after the start time from
               // field a.
               metric.z(end.b - start.b);
               trace.j(metric);
            }
      }

   }
}
