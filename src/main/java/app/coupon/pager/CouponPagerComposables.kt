/*
 * Supplies the two composable lambdas for the coupon pager's app bar: a back icon, and a bold
 * headline title in the brand's primary text colour.
 */
package app.coupon.pager

import androidx.compose.runtime.Composable
import app.compose.common.AppBarBackIcon
import text.StyledText
import ui.typography.TypographyHelper
import theme.BrandColors

object CouponPagerComposables {
  val firstContent: @Composable () -> Unit = { AppBarBackIcon() }
  val secondContent: @Composable () -> Unit = {
    val style = TypographyHelper.defaultTypography.headlineStyle
      .copy(color = BrandColors.primaryText, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)

    StyledText(
      text = "쿠폰함",
      style = style
    )
  }
}
