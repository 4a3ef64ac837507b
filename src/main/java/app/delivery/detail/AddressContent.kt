/*
 * Shows the recipient's zip code, address and remaining address as three labelled rows, each
 * falling back to an empty string when null.
 */
package app.delivery.detail

import androidx.compose.runtime.Composable
import app.model.response.OrderDetailBean
import app.ui.infobar.InfoRow

@Composable
fun AddressContent(
    detailData: OrderDetailBean.DeliveryStatus
) {
    InfoRow("우편번호",detailData.recipientInfo?.zipCode  ?: "")
    InfoRow("주소",detailData.recipientInfo?.address  ?: "")
    InfoRow("나머지주소",detailData.recipientInfo?.detailAddress  ?: "")
}
