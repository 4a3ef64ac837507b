/*
 * Holds one privacy state and returns it in place of whatever previous state it receives.
 */
package app.order.payment

import app.checkout.state.PrivacyState

class PaymentStateReducer(
    private val state: PrivacyState
) : (PrivacyState) -> PrivacyState {
    override fun invoke(prevState: PrivacyState): PrivacyState {
        return state
    }
}
