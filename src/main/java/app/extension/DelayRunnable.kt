package app.extension

import android.os.SystemClock
import android.view.View

/**
 * Installs on [view] a click listener that runs [action] at most once per [delayMillis]; clicks
 * that come sooner after the last handled one are dropped.
 */
class DelayRunnable(
    private val view: View,
    private val delayMillis: Long,
    private val action: () -> Unit,
) : Runnable {
    override fun run() {
        var lastClickAt = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClickAt == 0L || now - lastClickAt >= delayMillis) {
                lastClickAt = now
                action()
            }
        }
    }
}
