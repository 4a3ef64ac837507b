/*
 * Shows the header of the order-received screen. It draws a two-line confirmation headline, then
 * the order number as a caption. When showCancelNotice is true, it adds the sold-out cancellation
 * caption from CancelNoticeComposables, which animates in and out.
 */
package app.checkout.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import px.BrandColors.TextPrimary
import px.BrandColors.TextSecondary
import ui.typography.TypographyHelper.defaultTypography as appTextStyles
import app.ui.compose.StyledText as AppText
object OrderReceivedSection {
    @Composable
    fun ShowOrderReceived(orderCd: String, showCancelNotice: Boolean) {
        Column(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
        ) {
            AppText(
                text = "주문이 정상적으로\n접수되었습니다.",
                style = appTextStyles.display2.copy(color = TextPrimary, lineHeight = 35.sp)
            )
            AppText(
                text = "주문번호 : " + orderCd,
                modifier = androidx.compose.ui.Modifier.padding(top = 8.dp),
                style = appTextStyles.caption1.copy(color = TextSecondary)
            )

            // When showCancelNotice changes between recompositions, the caption animates in or out
            // instead of appearing or vanishing at once. The Column's height changes with it.
            AnimatedVisibility(
                visible = showCancelNotice,
                content = CancelNoticeComposables.cancelNoticeLambda
            )

        }
    }
}
