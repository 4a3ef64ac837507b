/*
 * Turns a flow of interactions into a focused flag. Each Focus is added to a list and each Unfocus
 * removes the Focus it refers to. Other events change nothing in the list but still rewrite the
 * flag, which is true while the list is not empty.
 */
package app.interaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class FocusCollector(
    private val interactionSource: InteractionSource,
    private val state: MutableState<Boolean>
) {

    suspend fun collect() {
        val list = ArrayList<Focus>()
        interactionSource.interactions().collect(FocusListener(list, state))
    }

    class FocusListener(
        private val list: MutableList<Focus>,
        private val state: MutableState<Boolean>
    ) : FlowCollector<InteractionBase> {
        override suspend fun emit(value: InteractionBase) {
            when (value) {
                is Focus -> list.add(value)
                is Unfocus -> list.remove(value.focus)
                else -> {}
            }

            state.value = list.isNotEmpty()
        }
    }
}
