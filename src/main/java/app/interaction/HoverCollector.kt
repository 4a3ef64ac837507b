/*
 * Keeps a hovered flag in step with an interaction flow. Enter events go into a list, each Exit
 * removes the Enter it refers to, and the flag is true while any Enter remains.
 */
package app.interaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class HoverCollector(
    private val interactionSource: InteractionSource,
    private val state: MutableState<Boolean>
) {

    suspend fun collect() {
        val list = ArrayList<HoverInteraction.Enter>()
        interactionSource.interactions().collect(HoverListener(list, state))
    }

    class HoverListener(
        private val list: MutableList<HoverInteraction.Enter>,
        private val state: MutableState<Boolean>
    ) : FlowCollector<InteractionBase> {
        override suspend fun emit(value: InteractionBase) {
            when (value) {
                is HoverInteraction.Enter -> list.add(value)
                is HoverInteraction.Exit -> list.remove(value.enter)
            }
            state.value = list.isNotEmpty()
        }
    }
}
