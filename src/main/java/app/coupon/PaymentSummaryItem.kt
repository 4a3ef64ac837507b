/*
 * A lazy-list item that fills CouponProductList from the coupon state with the maximum and
 * selected discounts, a no-coupon flag and the product list. Product taps go through
 * ClickProductCouponRef.
 */
package app.coupon

import androidx.compose.runtime.Composable
import app.checkout.state.CheckoutCouponState
import androidx.compose.foundation.lazy.LazyItemScope

@Composable
fun LazyItemScope.PaymentSummaryItem(viewModel: ComposeOrderCouponScreen, state: CheckoutCouponState) {
    // Missing coupon data shows as a 0.0 discount, and the no-coupon flag is set only when the
    // count is exactly 0.
    CouponProductList(
        totalPrice = viewModel.stateValue(state.maxCouponData)?.productDiscountPrice ?: 0.0,
        discountPrice = viewModel.stateValue(state.selectCouponData)?.productDiscountPrice ?: 0.0,
        noCouponAvailable = viewModel.stateValue(state.totalProductCouponCount) == 0,
        products = viewModel.stateValue(state.totalProducts),
        ClickProductCouponRef(viewModel)
    )
}
