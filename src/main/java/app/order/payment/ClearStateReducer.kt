/*
 * Reducer that ignores the incoming personal-code state and returns a fresh default
 * PersonalCodeState.
 */
package app.order.payment

import app.checkout.state.PersonalCodeState

object ClearStateReducer : (PersonalCodeState) -> PersonalCodeState {
    override fun invoke(state: PersonalCodeState): PersonalCodeState {
        return PersonalCodeState()
    }
}
