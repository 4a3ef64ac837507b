/*
 * Shows the order sheet's coupon row. The top line has the "coupon" title and an "apply coupon"
 * link that runs the caller's listener. Below it is either the selected coupon's product discount,
 * shown as a negative amount, or a message saying no coupon is applied.
 */
package order.discount

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkout.state.CouponState
import app.common.ui.NumberFormatUtils
import app.ui.compose.StyledText
import px.BrandColors
import ui.typography.TypographyHelper

/**
 * The order sheet's coupon row: the applied discount, and the button that opens the coupon page.
 */
@Composable
fun CouponItem(couponState: CouponState, applyClickListener: () -> Unit) {
    val typography = TypographyHelper.defaultTypography
    // With no selected coupon, or no discount price, the value is 0.0, which shows the no-coupon
    // message.
    val discount = couponState.selectCouponData?.productDiscountPrice ?: 0.0
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The weight takes the row's spare width, which pushes the apply link to the right
            // edge.
            StyledText(
                text = "쿠폰",
                modifier = Modifier.weight(1f),
                style = typography.heading3.copy(color = BrandColors.textPrimary)
            )
            StyledText(
                text = "쿠폰 적용",
                modifier = Modifier.clickable(onClick = applyClickListener),
                style = typography.body3.copy(color = BrandColors.textLink)
            )
        }
        // Only a positive discount shows an amount. For 1500.0, a minus sign is put before
        // formatWon's text. A zero or negative discount shows the message instead.
        StyledText(
            text = if (discount > 0.0) "-" + NumberFormatUtils.formatWon(discount) else "적용된 쿠폰이 없어요.",
            modifier = Modifier.padding(top = 8.dp),
            style = typography.body2.copy(color = BrandColors.textSecondary)
        )
    }
}
