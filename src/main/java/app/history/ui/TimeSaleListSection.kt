/*
 * Renders a time-sale carousel of coupon products, with a shared progress indicator, inside a lazy
 * list. One remembered pager state drives both the pager and the bar, so the bar follows swipes.
 * Taps on a drawn item go to onProductClick. Nothing appears when the list is empty.
 */
package app.history.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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
import component.CouponProductItem
import widget.AnimatedProgressBar
import widget.HorizontalItemPager

class TimeSaleListSection(
    private val products: List<LandingEventZoningItem>,
    private val onProductClick: (ProductListData.CouponProduct) -> Unit
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Skipping empty lists also keeps the modulo and division below from using a size of zero.
        if (products.isNotEmpty()) {
            // Unbounded page count; pages wrap around the product list
            val pagerState = rememberPagerState(initialPage = a2.x_2.g(products.size), pageCount = MaxIntValueProvider)
            HorizontalItemPager(
                modifier = Modifier
                    .padding(top = 12.dp),
                items = products,
                pagerState = pagerState
            ) { _, data ->
                val product = data.product
                // An entry with a null product still takes a page but draws nothing, so page
                // positions and the progress count still include it.
                if (product != null) {
                    CouponProductItem(
                        Modifier.padding(horizontal = 16.dp),
                        data.title,
                        data.description,
                        product,
                        onClick = onProductClick
                    )
                }
            }
            // A single entry would always show a full bar, so the indicator is left out in that
            // case.
            if (products.size > 1) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Wraps the current page to a 1-based position. For example, 3 products on
                    // page 7 give (7 % 3 + 1) / 3 ≈ 0.67. The Float conversion before dividing
                    // prevents a truncated 0.
                    val animatedProgress =
                        (pagerState.currentPage % products.size + 1).toFloat() / products.size
                    AnimatedProgressBar(
                        progress = animatedProgress,
                        modifier = Modifier
                            .width(160.dp)
                            .height(4.dp)
                    )
                }
            }
        }
    }
}
