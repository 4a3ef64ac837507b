/*
 * Holds the caption, shown under the order number, saying that the order is cancelled
 * automatically if an item sells out before payment is deposited.
 */
package app.checkout.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import px.BrandColors.TextSecondary
import ui.typography.TypographyHelper.defaultTypography as appTextStyles
import app.ui.compose.StyledText as AppText
object CancelNoticeComposables {

    /**
     * Typed as an AnimatedVisibilityScope extension so it can be passed directly as
     * AnimatedVisibility content.
     */
    val cancelNoticeLambda: @Composable AnimatedVisibilityScope.() -> Unit = {

        AppText(
            text = "입금 전 상품이 품절될 경우 주문은 자동으로 취소됩니다.",
            modifier = androidx.compose.ui.Modifier.padding(top = 8.dp),
            style = appTextStyles.caption1.copy(color = TextSecondary)
        )

    }

}
