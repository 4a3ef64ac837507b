/*
 * Holds a context and a data object for two task callbacks, and each callback reads them as
 * different types.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;

import app.core.l1_2;

import java.util.List;

import yf.Task;
import yf.d_2;

public final class TaskResultHandler implements yf.f_2, d_2 {
   public final Context context;
   public final Object data;

   public TaskResultHandler(Context context, Object data) {
      this.context = context;
      this.data = data;
   }

   @Override
   public final void b(Task task) {
      // Here the context must be a messaging i_2 and the data an Intent; the completed task is
      // passed through unchanged.
      com.google.firebase.messaging.i_2.a((com.google.firebase.messaging.i_2)this.context, (Intent)this.data, task);
   }

   @Override
   public final void onSuccess(Object result) {
      // In the success path the data must be a List and the result is cast to Void.
      l1_2.b(this.context, (List)this.data, (Void)result);
   }
}
