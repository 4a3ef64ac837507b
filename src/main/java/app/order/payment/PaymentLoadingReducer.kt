/*
 * Holds one personal code state and returns it in place of whatever state it receives.
 */
package app.order.payment

import app.checkout.state.PersonalCodeState

class PaymentLoadingReducer(
    private val loading: PersonalCodeState
) : (PersonalCodeState) -> PersonalCodeState {
    override fun invoke(p1: PersonalCodeState): PersonalCodeState {
        return loading
    }
}
