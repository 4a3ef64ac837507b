/*
 * Reports the total-price section's new expanded flag to the screen's view model as a
 * TotalPriceViewExpanded event, and PrivacyAgreementItem uses it.
 */
package app.coupon

import app.checkout.state.CheckoutEvent

class ClickedTotalPriceViewExpandListener(private val receiver: OrderPaymentScreen) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        val event = CheckoutEvent.ViewEvent.TotalPriceViewExpanded(booleanValue)
        receiver.viewModel.sendEvent(event)
    }
}
