/*
 * Runnable that runs one deferred action chosen by kind: 0 records the payload as a PendingEvent,
 * and any other value loads the payload string as UTF-8 HTML into the binding's web view.
 */
package app.bridge

import app.databinding.EventBinding
import messaging.app.EventRecorder
import messaging.app.PendingEvent

class DeferredAction2(
    val subject: Any,
    val kind: Int,
    val payload: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> EventRecorder.record(subject as EventRecorder, payload as PendingEvent)
            else -> {
                val binding = subject as EventBinding
                val content = payload as String
                binding.eventWebView.loadData(content, "text/html;charset=utf-8", "utf-8")
            }
        }
    }
}
