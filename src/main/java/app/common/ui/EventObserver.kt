/*
 * Passes each wrapped event's content to the callback at most once: the first delivery marks the
 * holder handled, so repeat deliveries, null values or null content trigger nothing.
 */
package app.common.ui

import androidx.lifecycle.Observer

class EventObserver<T>(
    onEventUnhandledContent: (T) -> Unit
) : Observer<Any?> {
    private val callback = onEventUnhandledContent

    override fun onChanged(value: Any?) {
        (value as ValueHolder<*>?)?.let { event ->
            val content = if (event.hasBeenHandled) {
                null
            } else {
                event.hasBeenHandled = true
                event.content
            }
            content?.let {
                @Suppress("UNCHECKED_CAST")
                callback(it as T)
            }
        }
    }
}
