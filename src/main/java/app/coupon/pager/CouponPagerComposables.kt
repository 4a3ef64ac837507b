package app.coupon.pager

import androidx.compose.runtime.Composable
import common.AppBarBackIcon
import ui.StyledText
import ui.typography.TypographyHelper
import theme.BrandColors

/**
 * Content lambdas are stored as values, so each read returns the same instance.
 */
object CouponPagerComposables {
  val firstContent: @Composable () -> Unit = { AppBarBackIcon() }
  val secondContent: @Composable () -> Unit = {
    val style = TypographyHelper.defaultTypography.headlineStyle
      .copy(color = BrandColors.primaryText, fontWeight = f2.z_2.V)

    StyledText(
      text = "쿠폰함",
      style = style
    )
  }
}
