/*
 * Base for state that reacts to an optional enabled flag. The init block collects the given
 * StateFlow in scope and passes each value to onEnabledChanged, and a null flow means nothing is
 * collected.
 */
package core.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class ObservableState<T, R>(
    enabled: StateFlow<Boolean>?,
    scope: CoroutineScope,
) {

    var enabled: Boolean = true

    init {
        scope.launch {
            enabled?.collect(object : FlowCollector<Boolean> {
                override suspend fun emit(value: Boolean) {
                    onEnabledChanged(value)
                }
            })

        }
    }

    abstract fun onEnabledChanged(boolean: Boolean)
}
