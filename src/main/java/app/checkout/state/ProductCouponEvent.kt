/*
 * Splits per-product coupon events into dialog events, which open the dialog for one product or
 * dismiss it, and selection events, which apply a coupon to a product or reset.
 */
package app.checkout.state

import app.model.response.CartListData.CartListDataBean.CartSellerBean.CartItem
import app.model.response.CouponListData
import core.base.ViewEvent

sealed class ProductCouponEvent : ViewEvent {
    sealed class ProductCouponDialogEvent : ProductCouponEvent() {
        data class ProductCoupon(val product: CartItem) : ProductCouponDialogEvent()
        object ProductCouponDismissed : ProductCouponDialogEvent()
    }

    sealed class ProductCouponSelectionEvent : ProductCouponEvent() {
        /**
         * couponData may be null, so a selection can carry a product with no coupon.
         */
        data class ProductCoupon(
            val selectedProduct: CartItem,
            val couponData: CouponListData.DataBean?
        ) : ProductCouponSelectionEvent()

        object ProductCouponReset : ProductCouponSelectionEvent()
    }
}
