/*
 * Wraps the payment summary in a section that is passed a constant expanded = true and no header
 * click callback.
 */
package app.delivery.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.response.OrderDetailBean
import app.ui.infobar.ExpandableSection

class PaymentInfoSection(
    private val detailData: OrderDetailBean.DeliveryStatus
) {

    @Composable
    fun LazyItemScope. Content() {
        ExpandableSection(
            expanded = true,
            title = "결제 정보",
            true
        ) {
            PaymentSummaryContent(
                detailData
            )
        }
    }
}
