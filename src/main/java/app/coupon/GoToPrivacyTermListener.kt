/*
 * Asks the view model, through a GotoPrivacyTerm event, to open the terms for the tapped privacy
 * agreement type.
 */
package app.coupon

import app.checkout.state.CheckoutEvent
import app.privacy.ui.PrivacyAgreeType

class GoToPrivacyTermListener(private val receiver: OrderPaymentScreen) : (PrivacyAgreeType) -> Unit {
    override fun invoke(p0: PrivacyAgreeType) {
        val event = CheckoutEvent.ViewEvent.GotoPrivacyTerm(p0)
        receiver.viewModel.sendEvent(event)
    }
}
