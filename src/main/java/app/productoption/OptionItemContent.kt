/*
 * Renders one extra option group as a label and a dropdown whose choices are the keys of the
 * model's optionValueMap.
 */
package app.productoption

import app.model.response.ProductOptionItem
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.product3.OptionModel

@Composable
fun OptionItemContent(
    selectedState: Pair<Int, Boolean>,
    index: Int,
    offsetIndex: Int,
    item: OptionModel,
    purchaseType: Int,
    onOptionSelectionChanged: (Int, Boolean) -> Unit,
    onMaxQuantityLimitExceeded: (String) -> Unit,
    list: List<OptionModel>,
    onOptionSelected: (ProductOptionItem) -> Unit
) {
    // Groups are numbered after the regular steps, so with offsetIndex 3 the group at index 1
    // expands only while the selection is (4, true).
    val expanded = selectedState.first == index + offsetIndex && selectedState.second
    val selectedKey = item.optionKey
    val options = item.optionValueMap.keys.toList()

    Spacer(Modifier.height(16.dp))
    ProductOptionComposables.OptionTypeLabel(purchaseType == 3, selectedKey, false)
    Spacer(Modifier.height(6.dp))
    // The find lambda ignores the header's position and uses this group's own index into list; the
    // select lambda uses the position it is given.
    ProductOptionComposables.OptionDropdownHeader(
        index, false, selectedKey, null,
        true, true, "", expanded, false, offsetIndex,
        options, onOptionSelectionChanged,
        { _: Int, key: String, value: String -> FindOptionByKey(list, index, key, value) },
        { position: Int, key: String, value: String? ->
            SelectOptionByKey(list, onOptionSelected, key, value, position)
        },
        onMaxQuantityLimitExceeded
    )
}
