/*
 * Holds the coupon values of a checkout screen as one ViewState. Each value sits in its own
 * observable holder, so it can be observed and updated separately while the state object stays
 * fixed.
 */
package app.checkout.state

import app.common.button.ButtonState
import app.model.response.CartListData.CartListDataBean.CartSellerBean.CartItem
import app.model.response.OrdersCouponsData
import core.base.ObservableState2
import core.base.ViewState
import order.coupon.OrderCouponData

/**
 * Both maps are keyed by String; one holds String values and the other Double prices.
 */
data class CheckoutCouponState(
    val isMaxedState: ObservableState2<Boolean>,
    val isMaxCouponUsed: ObservableState2<Boolean>,
    val bottomButtonState: ObservableState2<ButtonState>,
    val selectCouponData: ObservableState2<OrderCouponData?>,
    val maxCouponData: ObservableState2<OrdersCouponsData.DataBean?>,
    val totalProducts: ObservableState2<MutableList<CartItem>?>,
    val totalProductCouponCount: ObservableState2<Int>,
    val maxProductCouponMap: ObservableState2<HashMap<String, String>>,
    val productPriceByCouponMap: ObservableState2<HashMap<String, Double>>
) : ViewState
