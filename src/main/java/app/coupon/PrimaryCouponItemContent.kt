package app.coupon

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.checkout.state.CheckoutEvent
import app.checkout.state.PersonalCodeState
import ordersummary.OrderSummarySection
import personalcode.PersonalCodeSection
import response.OrderSummaryData

/**
 * Wires the personal code section to the parent screen's adapters. A chip selection sends
 * FreeFocus carrying the chip's code.
 */
@Composable
internal fun LazyItemScope.PrimaryCouponItemContent(
    parentScreen: OrderPaymentScreen,
    couponState: PersonalCodeState
) {
    PersonalCodeSection(
        personalCodeState = couponState,
        onCodeInputChanged = PersonalCodeInputAdapter(parentScreen),
        onApplyClicked = ClickIsApplyAdapter(parentScreen),
        onInquireClicked = ClickInquirePersonalCodeAdapter(parentScreen),
        onApplyDiscountClished = ClickGotoApplyAdapter(parentScreen),
        onChipSelected = {
            parentScreen.viewModel.sendEvent(
                CheckoutEvent.FocusEvent.FreeFocus(
                    code = it
                )
            )
        }
    )
}

@Composable
internal fun LazyItemScope.OrderSummaryItemContent(
    orderSummary: OrderSummaryData
) {
    OrderSummarySection(orderSummary)
}
