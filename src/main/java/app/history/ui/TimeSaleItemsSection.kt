/*
 * Renders a time-sale carousel of event products, with a position indicator, inside a lazy list.
 * One remembered pager state is shared by the pager and the progress bar, so swiping updates both.
 * Each card sends product clicks to onItemClick, while its general click reaches onMoreClick only
 * when a highlight filter is set. Nothing is drawn for an empty list.
 */
package app.history.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.response.LandingEventZoningItem
import app.model.response.ProductListData
import component.EventProductCard
import filter.EventFilterType
import widget.AnimatedProgressBar
import widget.HorizontalItemPager

class TimeSaleItemsSection(
    private val items: List<LandingEventZoningItem>,
    private val eventId: Long,
    private val onItemClick: (ProductListData.CouponProduct) -> Unit,
    private val highlightItem: EventFilterType?,
    private val onMoreClick: () -> Unit
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // This guard also keeps the later modulo and division from running with a size of zero.
        if (items.isNotEmpty()) {
            // Unbounded page count; pages wrap around the item list
            val pagerState = rememberPagerState(initialPage = a2.x_2.g(items.size), pageCount = MaxIntProvider)
            // The 12 dp gap comes from a Spacer here, whereas the list section pads the pager
            // itself.
            Spacer(Modifier.height(12.dp))
            HorizontalItemPager(
                items = items,
                pagerState = pagerState
            ) { _, data ->
                EventProductCard(
                    item = data,
                    eventId = eventId,
                    onProductClick = onItemClick,
                    onClick = {
                        if (highlightItem != null) {
                            onMoreClick()
                        }
                    }
                )
            }
            // With one item the bar would always read full, because (p % 1 + 1) / 1 = 1, so it
            // appears only for two or more items.
            if (items.size > 1) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Maps the unbounded page index to a 1-based item position over the count. For
                    // example, 4 items on page 6 give (6 % 4 + 1) / 4 = 0.75. Converting to Float
                    // before dividing avoids integer division truncating the value to 0.
                    val animatedProgress =
                        (pagerState.currentPage % items.size + 1).toFloat() / items.size
                    AnimatedProgressBar(
                        modifier = Modifier
                            .width(160.dp)
                            .height(4.dp),
                        progress = animatedProgress
                    )
                }
            }
        }
    }
}
