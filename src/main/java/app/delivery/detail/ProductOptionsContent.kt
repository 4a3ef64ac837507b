/*
 * Shows the order's delivery-type label, then its seller sections in non-edit mode.
 */
package app.delivery.detail

import androidx.compose.runtime.Composable
import app.compose.order.OrderTypeLabel
import app.model.response.DeliveryDetailData
import app.model.response.OrderDetailBean
import app.model.response.OrderTemporaryData.DataEntity.DeliveryType

@Composable
internal fun ProductOptionsContent(screen: DeliveryDetailScreen, detailData: OrderDetailBean) {
    val sellers = detailData.order.sellerGroup.sellers
    // Picks the type whose uppercased name equals the order's deliveryType exactly, falling back
    // to COMMON when none matches.
    val deliveryType = DeliveryType.values()
        .filter { it.name.uppercase() == detailData.order.deliveryType }
        .firstOrNull() ?: DeliveryType.COMMON

    OrderTypeLabel(
        deliveryType = deliveryType
    )

    screen.renderSections(sellers, false)
}
