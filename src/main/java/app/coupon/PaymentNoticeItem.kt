/*
 * A lazy-list item that shows the coupon section from CouponState, with its apply button wired to
 * the presenter through ApplyClickListenerRef.
 */
package app.coupon

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.checkout.state.CouponState
import order.discount.CouponItem

@Composable
fun LazyItemScope.PaymentNoticeItem(data: CouponState, presenter: OrderPaymentScreen) {
    CouponItem(couponState = data, applyClickListener = ApplyClickListenerRef(presenter))
}
