/*
 * Runs one of five tasks chosen by kind, and each branch casts target and argument to the types it
 * needs. A mismatched target or argument fails with ClassCastException inside run. Any kind above
 * 3 wires the text box of an etc item to its view holder.
 */
package app.handlers

import adapter.EtcAdapter
import app.draw.k_2
import android.os.StrictMode
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import bk.i_2
import com.airbnb.epoxy.m0_2
import cx.b0_2
import databinding.ItemEtcBinding
import java.util.ArrayList
import app.extension.a0_2
import z9.h_2

class DispatchRunnable(
    val target: Any,
    val kind: Int,
    val argument: Any,
) : Runnable {

    override fun run() {
        when(kind) {
            0 -> com.braze.ui.inappmessage.views.b_2.a(target as com.braze.ui.inappmessage.views.b_2, argument as View)
            1 -> {
                val wrapper = target as h_2
                val runnable = argument as Runnable
                // Skipped while the crash shield marks the class as crashing
                if (!uc.a_2.b(h_2::class.java)) {
                    try {
                        // A copy of wrapper.r is passed, so the call works on a snapshot. Any
                        // Throwable goes to uc.a_2.a with h_2's class instead of leaving run.
                        wrapper.d(ArrayList(wrapper.r), runnable)
                    } catch (e: Throwable) {
                        uc.a_2.a(h_2::class.java, e)
                    }
                }
            }
            2 -> {
                val factory = target as mi.a_2
                val runnable = argument as Runnable
                // Priority and StrictMode policy are applied to the current thread before the task
                // runs, so the task runs under them. A null policy leaves the thread's existing
                // policy in place.
                android.os.Process.setThreadPriority(factory.c)
                val policy = factory.d
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            3 -> {
                val collector = target as yj.a_2
                val sample = collector.b(argument as k_2)
                // Null results are skipped, so collector.a only receives non-null values.
                if (sample != null) {
                    collector.a.add(sample)
                }
            }
            else -> {
                val binding = target as ItemEtcBinding
                val holder = argument as EtcAdapter.EtcViewHolder
                val etEtc = binding.etEtc
                // Text changes of etEtc, debounced by 100 ms and collected in the view's lifecycle scope
                val changes = m0_2.y(h10.g_2.a(etEtc), 100L)
                val flow = b0_2(EtcAdapter.EtcViewHolder.b(holder, null), EtcAdapter.EtcViewHolder.c(changes, holder, binding))
                val owner = etEtc.findViewTreeLifecycleOwner()
                // If the view has no lifecycle owner yet, null is passed in place of a scope.
                a0_2.d(flow, owner?.let { i_2.q(it) })
            }
        }
    }
}
