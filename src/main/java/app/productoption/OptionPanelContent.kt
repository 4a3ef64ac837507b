/*
 * OptionPanelContent presents the option list as a bottom sheet over a fully transparent
 * full-screen column. The column is split by weight into a top 20 % and a bottom 80 %, and tapping
 * either area calls onDismiss. The sheet is a Surface with rounded top corners, anchored to the
 * bottom of the lower area, that wraps OptionListContent and passes through every parameter
 * unchanged and in the same order.
 */
package app.productoption

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.noRippleClickable as simpleClickable
import app.product3.OptionCombinationBuilder
import app.product3.OptionModel
import app.model.response.MenuItemData.OptionGroup
import app.model.response.ProductOptionItem

@Composable
fun OptionPanelContent(
    product: OptionGroup,
    availableOptions: List<ProductOptionItem>,
    unavailableOptions: List<ProductOptionItem>,
    options: List<OptionModel>,
    selectedOptions: List<OptionModel>,
    listState: LazyListState,
    quantities: Map<ProductOptionItem, Int>,
    lazyItems: SnapshotStateMap<Int, OptionCombinationBuilder>,
    expandedState: MutableState<Boolean>,
    pendingSelection: MutableState<Pair<Int, Boolean>>,
    onQuantityChange: (position: Int, isPlus: Boolean) -> Unit,
    onOptionSelected: (ProductOptionItem) -> Unit,
    onOptionRemoved: (ProductOptionItem) -> Unit,
    onOptionToggled: (ProductOptionItem) -> Unit,
    onOptionClicked: (ProductOptionItem) -> Unit,
    onMessage: (String) -> Unit,
    onDismiss: () -> Unit,
    onBuyClick: () -> Unit,
    onCartClick: () -> Unit,
    selectionMode: Int,
    isSoldOut: Boolean,
) {
    val backgroundColor = Color.Transparent
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
    ) {
        // With fill = true the weights share the column's height exactly, so on a 1000 px screen
        // this area is 200 px and the lower Box is 800 px.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(0.2f, true)
                .background(backgroundColor)
                .simpleClickable { onDismiss() }
        )
        // The sheet inside this Box is wrap-content and bottom-aligned, so it can never be taller
        // than 80 % of the screen, and any part of this Box above a short sheet still dismisses on
        // tap.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(0.8f, true)
                .background(backgroundColor)
                .simpleClickable { onDismiss() }
        ) {
            // The sheet's own empty click handler gives taps on the sheet a no-op receiver of
            // their own, so they are not left to the enclosing Box's onDismiss, while taps on the
            // list's children are still handled by those children.
            Surface(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .simpleClickable { },
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            ) {
                OptionListContent(
                    product,
                    availableOptions,
                    unavailableOptions,
                    options,
                    selectedOptions,
                    listState,
                    quantities,
                    lazyItems,
                    expandedState,
                    pendingSelection,
                    onQuantityChange,
                    onOptionSelected,
                    onOptionRemoved,
                    onOptionToggled,
                    onOptionClicked,
                    onMessage,
                    onDismiss,
                    onBuyClick,
                    onCartClick,
                    selectionMode,
                    isSoldOut
                )
            }
        }
    }
}
