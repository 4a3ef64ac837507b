/*
 * Collects product screen effects and applies the option-related ones to the shared selection,
 * chosen-combination map, expansion flag and list scroll position; other effects are ignored.
 */
package app.productoption

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.zenvarel.app.page.product_compose.ProductComposeEffect
import kotlinx.coroutines.flow.Flow
import app.product3.OptionCombinationBuilder
import app.product3.OptionModel

private suspend fun OptionEventHandler(
    effect: ProductComposeEffect,
    selection: MutableState<Pair<Int, Boolean>>,
    optionMap: MutableMap<Int, OptionCombinationBuilder>,
    optionItems: List<OptionModel>,
    expandedState: MutableState<Boolean>,
    listState: LazyListState
) {
    when (effect) {
        is ProductComposeEffect.ViewAction.ExpandOptionMenu -> {
            val index = effect.keyIndex
            selection.value = Pair(index, effect.isExpandable)
            // Reopening step 1 with keys {0,1,2} in optionMap leaves only key 0.
            if (effect.isExpandable) {
                // Choices made at or after the reopened step are discarded
                optionMap.keys.removeAll { it >= index }
                // Only a regular step, not an extra group, clears the expansion flag.
                if (index < optionItems.size) {
                    expandedState.value = false
                }
                listState.scrollToItem(index)
            }
        }
        is ProductComposeEffect.ViewAction.ResetAction -> {
            optionMap.clear()
            selection.value = Pair(0, false)
            if (!expandedState.value) {
                // Scrolling to the item count reaches the end of the list; it runs only when the
                // flag is off.
                listState.animateScrollToItem(listState.layoutInfo.totalItemsCount)
            }
        }
        is ProductComposeEffect.ViewAction.WarningEssentialContain -> {
            expandedState.value = effect.isVisibleWarningEssential
            // Scrolls to the top only when the warning is shown.
            if (expandedState.value) {
                listState.animateScrollToItem(0)
            }
        }
        else -> Unit
    }
}

suspend fun OptionSelectionEffect(
    effects: Flow<ProductComposeEffect>,
    selection: MutableState<Pair<Int, Boolean>>,
    optionMap: MutableMap<Int, OptionCombinationBuilder>,
    optionItems: List<OptionModel>,
    expandedState: MutableState<Boolean>,
    listState: LazyListState
) {
    // Never returns while the flow is active; each effect, including its scroll, finishes before
    // the next is handled.
    effects.collect { effect ->
        OptionEventHandler(effect, selection, optionMap, optionItems, expandedState, listState)
    }
}
