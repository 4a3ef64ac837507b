/*
 * Wraps the shipping-destination content in a section that is passed a constant expanded = true
 * and no header click callback.
 */
package app.delivery.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.response.OrderDetailBean
import app.ui.infobar.ExpandableSection

class ShippingInfoSection(
    private val detailData: OrderDetailBean.DeliveryStatus
) {

    @Composable
    fun LazyItemScope. Content() {
        ExpandableSection(
            expanded = true,
            title = "배송지 정보",
            true
        ) {
            ShippingInfoContent(
                detailData
            )
        }

    }
}
