/*
 * Holds the delivery detail screen's observable state: the loaded order detail, which may be null,
 * and two fold flags.
 */
package app.delivery.detail

import app.model.response.OrderDetailBean
import core.base.ObservableState2
import core.base.ViewState

data class DeliveryDetailState(
    val deliveryDetailData: ObservableState2<OrderDetailBean?>,
    val isUnFoldedProductInfoHeader: ObservableState2<Boolean>,
    val isUnFoldedCustomerHeader: ObservableState2<Boolean>
) : ViewState
