package app.coupon

import app.checkout.state.ProductCouponEvent
import app.model.response.CartListData

/**
 * Function object usable as a product click handler. It forwards the tapped product as
 * ProductCouponDialogShown.
 */
internal class ClickProductCouponRef(private val receiver: ComposeOrderCouponScreen) :
    (CartListData.DataBean.SellersBean.ProductsBean) -> Unit {
    override fun invoke(p1: CartListData.DataBean.SellersBean.ProductsBean) {
        receiver.viewModel.sendEvent(
            ProductCouponEvent.ProductCouponDialogEvent.ProductCoupon(
                product = p1
            )
        )
    }
}
