/*
 * Defines the one-off effects a coupon dialog flow can deliver: showing the order coupon popup
 * with its data, or opening a per-product coupon dialog for one cart item.
 */
package app.checkout.state

import androidx.compose.runtime.Stable
import app.model.response.CartListData.CartListDataBean.CartSellerBean.CartItem
import core.base.DeliveryEffectMarker
import order.coupon.OrderCouponData

sealed class CouponDialogEffect : DeliveryEffectMarker {
    sealed class CouponEffect : CouponDialogEffect() {
        /**
         * 쿠폰 팝업 띄우는 Effect
         */
        @Stable
        data class Coupon(val orderCouponData: OrderCouponData) : CouponEffect()
    }

    sealed class ProductCouponDialogEffect : CouponDialogEffect() {
        /**
         * The product list is nullable, so the dialog may receive no list at all.
         */
        @Stable
        data class ProductCouponDialog(
            val product: CartItem,
            val totalProducts: List<CartItem>?
        ) : ProductCouponDialogEffect()
    }
}
