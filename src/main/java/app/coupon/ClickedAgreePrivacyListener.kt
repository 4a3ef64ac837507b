/*
 * Forwards a privacy-agreement checkbox change to the screen's view model as an AgreePrivacy
 * event, carrying both the agreement type and the checked flag.
 */
package app.coupon

import app.checkout.state.CheckoutEvent
import app.privacy.ui.PrivacyAgreeType

class ClickedAgreePrivacyListener(
    private val receiver: OrderPaymentScreen
) : Function2<PrivacyAgreeType, Boolean, Unit> {
    override fun invoke(p0: PrivacyAgreeType, booleanValue: Boolean) {
        val event = CheckoutEvent.ViewEvent.AgreePrivacy(p0, booleanValue)
        receiver.viewModel.sendEvent(event)
    }
}
