/*
 * Reducer that ignores its input and returns a PrivacyState with all four flags false.
 */
package app.order.payment

import app.checkout.state.PrivacyState

object FalseFlagsReducer : (PrivacyState) -> PrivacyState {
    override fun invoke(state: PrivacyState): PrivacyState {
        return PrivacyState(false, false, false, false)
    }
}
