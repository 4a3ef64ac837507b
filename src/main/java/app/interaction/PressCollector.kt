package app.interaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects whether the source is pressed or not.
 */
class PressCollector(
    private val interactionSource: InteractionSource,
    private val state: MutableState<Boolean>
) {
    suspend fun collect() {
        // A new list is created for each collection, so pressed state reflects only presses seen
        // since collect started.
        val list = ArrayList<Press>()
        interactionSource.interactions().collect(PressListener(list, state))
    }

    class PressListener(
        private val list: MutableList<Press>,
        private val state: MutableState<Boolean>
    ) : FlowCollector<InteractionBase> {
        override suspend fun emit(value: InteractionBase) {
            // End and cancel both remove the matching press. A press that is not in the list
            // leaves the list unchanged.
            when (value) {
                is Press -> list.add(value)
                is PressEnd -> list.remove(value.press)
                is PressCancel -> list.remove(value.press)
            }

            // Update the state based on whether there are active press interactions
            state.value = list.isNotEmpty()
        }
    }
}
