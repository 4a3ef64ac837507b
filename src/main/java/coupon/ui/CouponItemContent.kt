/*
 * Wraps one coupon and its screen so a lazy list can render it as a card with top spacing; the
 * card's callback hands any non-null coupon id to a CouponDownloadAction built for the screen.
 */
package coupon.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.showCouponCard
import app.model.response.CouponListData

/**
 * 쿠폰 아이템
 */

internal class CouponItemContent(val coupon: CouponListData.DataBean, val screen: StoreCouponScreen) {

    @Composable
    fun LazyItemScope.renderItem() {
        Box(Modifier.padding(top = 12.dp)) {
            showCouponCard(coupon, { couponId -> couponId?.let(CouponDownloadAction(screen)) })
        }
    }
}
