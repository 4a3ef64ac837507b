package app.productoption

import app.model.response.ProductOptionItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.response.MenuItemData
import app.productoption.ProductOptionComposables.OptionQuantityRow

/**
 * Lazy list item body: the chosen options with their quantities. All selected items are drawn
 * first, then all other items, in one column. [indexList] holds each option's quantity.
 */
@Composable
fun ProductOptionItemsColumn(
    itemList: List<ProductOptionItem>,
    storedItems: List<ProductOptionItem>,
    indexList: Map<ProductOptionItem, Int>,
    dialogState: MenuItemData.OptionGroup,
    isPrescriptionProduct: Boolean,
    onItemSelected: (ProductOptionItem) -> Unit,
    onShowDetail: (ProductOptionItem) -> Unit,
    onSelectOption: (ProductOptionItem) -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp, 14.dp, 16.dp, 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each entry gets 6 dp above and 6 dp below, so two neighbouring rows end up 12 dp
        // apart.
        itemList.forEachIndexed { _, option ->
            Spacer(modifier = Modifier.height(6.dp))
            // An item with no entry in indexList draws no row, but its spacers stay, leaving
            // a 12 dp gap.
            indexList[option]?.let { selectedIndex ->
                OptionQuantityRow(dialogState, option, selectedIndex, isPrescriptionProduct, onItemSelected, onShowDetail, onSelectOption)
            }
            Spacer(modifier = Modifier.height(6.dp))
        }
        storedItems.forEachIndexed { _, option ->
            Spacer(modifier = Modifier.height(6.dp))
            indexList[option]?.let { otherIndex ->
                OptionQuantityRow(dialogState, option, otherIndex, isPrescriptionProduct, onItemSelected, onShowDetail, onSelectOption)
            }
            Spacer(modifier = Modifier.height(6.dp))
        }
    }
}
