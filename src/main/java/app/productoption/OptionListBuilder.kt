/*
 * Builds the lazy list content for the product option sheet: one item per regular option step,
 * then one per extra option group, then a single column of chosen option items. State values are
 * read when the returned lambda runs, so each rebuild of the list sees the current selection and
 * expansion. Steps record their chosen OptionCombinationBuilder into optionMap through
 * StoreOptionModel, the same map the effect handler trims when a step is reopened.
 */
package app.productoption

import app.model.response.ProductOptionItem
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.model.response.MenuItemData
import app.product3.OptionCombinationBuilder
import app.product3.OptionModel

fun OptionListBuilder(
    dialogExpanded: MutableState<Boolean>,
    optionSelectionState: MutableState<Pair<Int, Boolean>>,
    purchaseType: Int,
    optionItems: List<OptionModel>,
    optionMap: MutableMap<Int, OptionCombinationBuilder>,
    onOptionSelectionChanged: (Int, Boolean) -> Unit,
    onOptionSelected: (ProductOptionItem) -> Unit,
    onMaxQuantityLimitExceeded: (String) -> Unit,
    optionGroups: List<OptionModel>,
    optionEntityList: Map<ProductOptionItem, Int>,
    previousGroup: MenuItemData.OptionGroup,
    prevGroups: List<ProductOptionItem>,
    nextGroups: List<ProductOptionItem>,
    onSelect: (ProductOptionItem) -> Unit,
    onClick: (ProductOptionItem) -> Unit,
    onLongClick: (ProductOptionItem) -> Unit
): LazyListScope.() -> Unit {
    return {
        val expanded = dialogExpanded.value
        val optionState = optionSelectionState.value
        // Regular steps use their plain index as the selection key.
        optionItems.forEachIndexed { index, model ->
            item {
                // OptionStepContent gets the full step list and the expansion flag; its store
                // callback writes into optionMap by position.
                OptionStepContent(
                    optionState,
                    index,
                    model,
                    optionMap,
                    purchaseType,
                    optionItems,
                    expanded,
                    onOptionSelectionChanged,
                    onMaxQuantityLimitExceeded,
                    { position: Int, optionModel: OptionCombinationBuilder ->
                        StoreOptionModel(optionMap, position, optionModel)
                    },
                    onOptionSelected
                )
            }
        }
        if (optionGroups.isNotEmpty()) {
            // Extra groups are numbered after the regular option steps
            val optionSize = optionItems.size
            // Reads the same selection as the steps; with 3 steps, group index 0 is keyed 3 by
            // OptionItemContent.
            val groupState = optionSelectionState.value
            optionGroups.forEachIndexed { index, model ->
                item {
                    OptionItemContent(
                        groupState,
                        index,
                        optionSize,
                        model,
                        purchaseType,
                        onOptionSelectionChanged,
                        onMaxQuantityLimitExceeded,
                        optionGroups,
                        onOptionSelected
                    )
                }
            }
        }
        // The chosen-items column is added only when optionEntityList has entries, and
        // purchaseType 3 is passed as the prescription flag.
        if (optionEntityList.isNotEmpty()) {
            item {
                ProductOptionItemsColumn(
                    itemList = prevGroups,
                    storedItems = nextGroups,
                    indexList = optionEntityList,
                    dialogState = previousGroup,
                    isPrescriptionProduct = purchaseType == 3,
                    onItemSelected = onSelect,
                    onShowDetail = onClick,
                    onSelectOption = onLongClick
                )
            }
        }
    }
}
