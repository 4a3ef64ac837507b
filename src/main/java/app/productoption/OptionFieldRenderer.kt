package app.productoption

import app.model.response.ProductOptionItem
import androidx.compose.runtime.Composable
import app.model.response.MenuItemData

@Composable
fun OptionFieldRenderer(
    state: MenuItemData.OptionGroup,
    item: ProductOptionItem,
    position: Int,
    selected: Boolean,
    onSelectOption: (ProductOptionItem) -> Unit,
    onDeselectOption: (ProductOptionItem) -> Unit,
    onMaxQuantityLimitExceeded: (ProductOptionItem) -> Unit
) {
    // Forwards every argument unchanged. Selection and quantity limits are handled inside
    // OptionQuantityRow.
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
