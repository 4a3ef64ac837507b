/*
 * Provides three ready-made item contents for a lazy coupon list: a grey caption row, a loading
 * spinner and a blank bottom gap. Each is a composable lambda on LazyItemScope, so it can be
 * passed straight in as an item's content.
 */
package app.coupon.pager2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import px.BrandColors
import app.ui.compose.StyledText
import ui.typography.TypographyHelper

object CouponComposables {

    /**
     * Caption telling the user that the list shows coupons used or expired within the last 30
     * days, padded 17dp above and 4dp below.
     */
    val expiryNoticeItem: @Composable (LazyItemScope.() -> Unit) = {
        Box(modifier = Modifier.fillMaxWidth().padding(top = 17.dp, bottom = 4.dp)) {
            StyledText(
                text = "최근 30일 내에 사용 및 기간 만료된 쿠폰입니다.",
                style = TypographyHelper.defaultTypography.caption1.copy(color = Color(0xFFACB3BD))
            )
        }
    }

    val progressItem: @Composable (LazyItemScope.() -> Unit) = {
        CircularProgressIndicator(color = BrandColors.primary, strokeWidth = 8.dp)
    }

    val spacerItem: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.height(100.dp))
    }
}
