package app.coupon

import androidx.compose.runtime.Composable
import app.checkout.state.CheckoutCouponState
import androidx.compose.foundation.lazy.LazyItemScope

@Composable
fun LazyItemScope.PaymentSummaryItem(viewModel: OrderCouponComposeScreen, state: CheckoutCouponState) {
    CouponProductList(
        maxCouponPrice = viewModel.stateValue(state.maxCouponData)?.productDiscountPrice ?: 0.0,
        totalProductDiscountPrice = viewModel.stateValue(state.selectCouponData)?.productDiscountPrice ?: 0.0,
        isWaitForSetCoupon = viewModel.stateValue(state.totalProductCouponCount) == 0,
        productItems = viewModel.stateValue(state.totalProducts),
        ClickProductCouponRef(viewModel)
    )
}
