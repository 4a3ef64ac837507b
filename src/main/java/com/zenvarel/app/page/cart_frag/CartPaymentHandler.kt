/*
 * With "isResult" true, sends the final coupon-apply tracking event and requests order coupons.
 * When it is false or missing, the payment fragment is pushed for the given order items instead.
 */
package com.zenvarel.app.page.cart_frag

import android.os.Bundle
import analytics2.TrackingEvent
import com.zenvarel.app.page.order_frag.compose.OrderPaymentFragment
import app.model.response.CartListData

class CartPaymentHandler(
    private val fragment: CartListFragment,
    private val orderItems: ArrayList<CartListData.CartListDataBean.CartSellerBean.CartItem>
) : (Bundle) -> Unit {
    override fun invoke(result: Bundle) {
        if (result.getBoolean("isResult", false)) {
            TrackingEvent.ClickEvent.OrderEvent.OrderCouponApplyFinalEvent.send()
            fragment.viewModel.getOrdersCoupons(true)
        } else {
            fragment.pushFragment(
                OrderPaymentFragment.newInstance(orderItems, false)
            )
        }
    }
}
