/*
 * Renders one coupon as a lazy-list item: the first item sits flush at the top and every later one
 * gets 20dp of top padding. The card's download, banner-link and available-product callbacks are
 * all bound to the same `screen`.
 */
package coupon

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.showCouponCard
import app.model.response.CouponListData

class CouponItemContent(
    private val index: Int,
    private val screen: CouponFromProductScreen,
    private val item: CouponListData.DataBean
) {
    /**
     * Only `index` 0 gets zero top padding.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.padding(top = if (index == 0) 0.dp else 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            showCouponCard(
                item,
                SendCouponDownloadClickFunction(screen),
                GoToBannerLinkFunction(screen),
                GoToCouponAvailableProductFunction(screen),
            )
        }
    }
}
