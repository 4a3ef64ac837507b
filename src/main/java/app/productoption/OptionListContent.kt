/*
 * OptionListContent lays out the option list: a tappable header strip that dismisses, a scrollable
 * list of options, then either a bottom spacer or the price footer. Every piece of state and every
 * callback is handed on positionally to OptionListBuilder and TotalPriceFooter, so the callers and
 * this function own nothing. The quantities map drives both the list and the footer, and its being
 * empty decides whether any purchase controls appear at all.
 */
package app.productoption

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenvarel.R
import app.compose.noRippleClickable as simpleClickable
import app.product3.OptionCombinationBuilder
import app.product3.OptionModel
import app.model.response.MenuItemData.OptionGroup
import app.model.response.ProductOptionItem

@Composable
fun OptionListContent(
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
    Column {
        // The 44 dp strip fills the width, so a tap anywhere across the top calls onDismiss, not
        // only a tap on the centred image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .simpleClickable { onDismiss() }
        ) {
            Image(
                painter = painterResource(id = R.drawable.rectangle_383),
                contentDescription = "",
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center)
            )
        }

        // Here weight(1f, false) lets the list be as short as its content but never taller than
        // the height left after the unweighted header and footer are measured, so a long list
        // scrolls instead of pushing the footer off screen.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f, false),
            state = listState,
            content = OptionListBuilder(
                expandedState,
                pendingSelection,
                selectionMode,
                options,
                lazyItems,
                onQuantityChange,
                onOptionSelected,
                onMessage,
                selectedOptions,
                quantities,
                product,
                availableOptions,
                unavailableOptions,
                onOptionRemoved,
                onOptionToggled,
                onOptionClicked
            )
        )

        // With no chosen quantities the footer, and with it the cart and buy actions, is left out,
        // and only a 20 dp gap closes the sheet.
        if (quantities.isEmpty()) {
            Spacer(modifier = Modifier.height(20.dp))
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Both the available and the unavailable option lists go to the footer together
                // with quantities, which is what it totals from; isSoldOut is passed alongside the
                // cart and buy callbacks.
                ProductOptionComposables.TotalPriceFooter(
                    isSoldOut,
                    product,
                    availableOptions,
                    unavailableOptions,
                    quantities,
                    onCartClick,
                    onBuyClick
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
