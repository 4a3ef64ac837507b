/*
 * Gathers the checkout screen's view state into one ViewState and holds each section, such as
 * orderer, delivery, coupon, points, payment, price and agreement, in its own typed
 * ObservableState2.
 */
package app.checkout.state

import app.model.response.OrderTemporaryData
import core.base.ObservableState2
import core.base.ViewState

data class OrderState(
    val orderTemporary : ObservableState2<OrderTemporaryData?>,
    val ordererInfo : ObservableState2<OrdererInfoState>,
    val deliveryInfo : ObservableState2<DeliveryInfoState>,
    val personalCode : ObservableState2<PersonalCodeState>,
    val couponInfoState : ObservableState2<CouponState>,
    val usePoint : ObservableState2<PointState>,
    val paymentType : ObservableState2<OrderTemporaryData.DataEntity.PayType>,
    val paymentInfo : ObservableState2<PaymentTypeState>,
    val paymentPrice : ObservableState2<TotalPriceState>,
    val agree : ObservableState2<PrivacyState>
): ViewState
