/*
 * Two lazy-list item bodies for the order screens. One wires the personal code section to
 * OrderPaymentScreen's callbacks and view model; the other renders an order summary through
 * orderList.
 */
package app.coupon

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.checkout.state.CheckoutEvent
import app.checkout.state.PersonalCodeState
import app.compose3.PersonalCodeSection
import app.model.response.OrderTemporaryData
import app.order.ui.orderList

@Composable
internal fun LazyItemScope.PrimaryCouponItemContent(
    parentScreen: OrderPaymentScreen,
    couponState: PersonalCodeState
) {
    // Four listeners are adapter objects bound to the screen. Only free-focus is an inline lambda,
    // forwarding the reported string name as a FreeFocus event.
    PersonalCodeSection(
        personalCodeState = couponState,
        onValueChangedListener = PersonalCodeInputAdapter(parentScreen),
        isApplyListener = ClickIsApplyAdapter(parentScreen),
        clickInquireListener = ClickInquirePersonalCodeAdapter(parentScreen),
        clickApplyListener = ClickGotoApplyAdapter(parentScreen),
        freeFocusListener = {
            parentScreen.viewModel.sendEvent(
                CheckoutEvent.FocusEvent.FreeFocus(
                    stringName = it
                )
            )
        }
    )
}

@Composable
internal fun LazyItemScope.OrderSummaryItemContent(
    orderSummary: OrderTemporaryData
) {
    orderList(orderSummary)
}
