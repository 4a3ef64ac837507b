/*
 * Wraps one order so that invoking it renders the summary row with its number, status label (null
 * when status is null) and order time.
 */
package app.delivery.detail

import androidx.compose.runtime.Composable
import app.model.response.DeliveryDetailData
import app.ui.infobar.OrderSummaryRow

internal class ProductInfoLambda(
    private val productInfo: DeliveryDetailData.Order
) {
    @Composable
    operator fun invoke() {
        OrderSummaryRow(
            productInfo.orderNumber,
            productInfo.status?.label,
            productInfo.orderedAt
        )
    }
}
