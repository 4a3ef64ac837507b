package app.productoption

import app.model.response.ProductOptionItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.response.MenuItemData
import app.modifier.ModifierStyle
import kotlin.jvm.internal.Lambda

/**
 * Lazy list item body. All selected items are drawn first, then all other items, in one column.
 */
class OptionItemsColumn(
    private val selectedItems: List<ProductOptionItem>,
    private val otherItems: List<ProductOptionItem>,
    private val indexByItem: Map<ProductOptionItem, Int>,
    private val group: MenuItemData.OptionGroup,
    private val enabled: Boolean,
    private val onItemClick: (ProductOptionItem) -> Unit,
    private val onItemLongClick: (ProductOptionItem) -> Unit,
    private val onItemCheck: (ProductOptionItem) -> Unit
) : Lambda<Unit>(3), (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        Column(
            modifier = ModifierStyle.decorate(Modifier.padding(16.dp, 14.dp, 16.dp, 14.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each entry gets 6 dp above and 6 dp below, so two neighbouring rows end up 12 dp
            // apart.
            selectedItems.forEachIndexed { _, option ->
                Spacer(modifier = Modifier.height(6.dp))
                // An item with no entry in indexByItem draws no row, but its spacers stay, leaving
                // a 12 dp gap.
                indexByItem[option]?.let { selectedIndex ->
                    OptionQuantityRow(group, option, selectedIndex, enabled, onItemClick, onItemLongClick, onItemCheck)
                }
                Spacer(modifier = Modifier.height(6.dp))
            }
            otherItems.forEachIndexed { _, option ->
                Spacer(modifier = Modifier.height(6.dp))
                indexByItem[option]?.let { otherIndex ->
                    OptionQuantityRow(group, option, otherIndex, enabled, onItemClick, onItemLongClick, onItemCheck)
                }
                Spacer(modifier = Modifier.height(6.dp))
            }
        }
    }
}
