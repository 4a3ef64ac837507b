/*
 * Shows the recipient's name and formatted phone number, using an empty string when the name or
 * the formatter's result is null.
 */
package app.delivery.detail

import androidx.compose.runtime.Composable
import app.common.ui.NumberFormatUtils
import app.model.response.OrderDetailBean
import app.ui.infobar.InfoRow

@Composable
fun RecipientContactContent(
    detailData: OrderDetailBean.DeliveryStatus
) {
    InfoRow("수령인",detailData.recipientInfo?.name  ?: "")
    InfoRow("핸드폰",NumberFormatUtils.formatPhoneNumber(detailData.recipientInfo?.phone) ?: "")
}
