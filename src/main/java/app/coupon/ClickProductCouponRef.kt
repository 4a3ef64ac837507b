/*
 * A one-argument callback bound to ComposeOrderCouponScreen. Each tapped cart item is wrapped in a
 * ProductCoupon event and sent to the screen's view model.
 */
package app.coupon

import app.checkout.state.ProductCouponEvent
import app.model.response.CartListData

internal class ClickProductCouponRef(private val receiver: ComposeOrderCouponScreen) :
    (CartListData.CartListDataBean.CartSellerBean.CartItem) -> Unit {
    override fun invoke(p1: CartListData.CartListDataBean.CartSellerBean.CartItem) {
        receiver.viewModel.sendEvent(
            ProductCouponEvent.ProductCouponDialogEvent.ProductCoupon(
                product = p1
            )
        )
    }
}
