/*
 * Composable that forwards an option entity, its group, position and selection flag unchanged to
 * ProductOptionComposables.OptionQuantityRow, together with the select, deselect and max-quantity
 * callbacks, adding no state or layout of its own.
 */
package app.productoption

import androidx.compose.runtime.Composable
import app.model.response.MenuItemData

@Composable
fun OptionFieldRenderer(
    state: MenuItemData.OptionGroup,
    item: MenuItemData.OptionGroup.OptionEntity,
    position: Int,
    selected: Boolean,
    onSelectOption: (MenuItemData.OptionGroup.OptionEntity) -> Unit,
    onDeselectOption: (MenuItemData.OptionGroup.OptionEntity) -> Unit,
    onMaxQuantityLimitExceeded: (MenuItemData.OptionGroup.OptionEntity) -> Unit
) {
    ProductOptionComposables.OptionQuantityRow(
        state = state,
        item = item,
        position = position,
        selected = selected,
        onSelectOption = onSelectOption,
        onDeselectOption = onDeselectOption,
        onMaxQuantityLimitExceeded = onMaxQuantityLimitExceeded
    )
}
