package core.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * ObservableState exposes an `enabledFlow` and must emit updates only when enabled.
 * After toggling back to enabled, any values emitted during disabled are replayed and therefore must be conflated (only the latest value should be observed).
 */
class ObservableState2<T>(
    initialValue: T,
    enabledFlow: StateFlow<Boolean>?,
    scope: CoroutineScope
) : ObservableState<T, State<T>>(enabledFlow, scope) {
    private val currentState: State<T> = mutableStateOf(initialValue)
    private val snapshotState: State<T> = mutableStateOf(initialValue)

    override fun onEnabledChanged(enabled: Boolean) {
        this.enabled = enabled
        // On re-enable, current takes only the last snapshot value, so values assigned while
        // disabled are conflated.
        if (enabled) (currentState as? MutableState<T>)?.value = snapshotState.value
    }

    /**
     * The current value, read by composables so they recompose when it changes.
     */
    val value: T
        get() = currentState.value

    fun current(): Any = currentState

    /**
     * 根据 watcher 的 enabled 状态返回相应的状态值
     * @param valueOwner 拥有此状态的对象，如果是 BaseMviViewModel 则按启用状态选择，否则返回当前状态值
     * @return 拥有者启用状态时返回当前状态值，否则返回最后同步的快照状态值
     */
    fun valueFor(valueOwner : Any) : T {
        // Owners that are not MVI always read current, which stays at its value from before
        // disabling until re-enable.
        return if (valueOwner is BaseMviViewModel) ((if (enabled) current() else snapshot()) as State<T>).value else currentState.value
    }

    fun snapshot(): Any = snapshotState

    /**
     * 赋值状态：启用时更新当前状态，并始终更新快照状态
     * @param value 要赋值的状态值
     */
    fun assignValue(value: T) {
        // While disabled, only the snapshot moves.
        if (enabled) (currentState as? MutableState<T>)?.apply {
            this.value = value
        }
        (snapshotState as? MutableState<T>)?.apply {
            this.value = value
        }
    }
}
