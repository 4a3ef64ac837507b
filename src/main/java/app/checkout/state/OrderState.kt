package app.checkout.state

import app.model.response.OrderTemporaryData
import core.base.ObservableState2
import core.base.ViewState

/**
 * Data class equality compares all ten holders, so two States are equal only when every pair of
 * holders is equal.
 */
data class State(
    val orderTemporaryData : ObservableState2<OrderTemporaryData>,
    val ordererInfoState : ObservableState2<OrdererInfoState>,
    val deliveryInfoState : ObservableState2<DeliveryInfoState>,
    val personalCodeState : ObservableState2<PersonalCodeState>,
    val couponState : ObservableState2<CouponState>,
    val pointState : ObservableState2<PointState>,
    val paymentState : ObservableState2<OrderTemporaryData.DataEntity.PayType>,
    val paymentTypeState : ObservableState2<PaymentTypeState>,
    val totalPriceState : ObservableState2<TotalPriceState>,
    val privacyState : ObservableState2<PrivacyState>
): ViewState
