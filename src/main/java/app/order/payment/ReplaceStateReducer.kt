/*
 * Reducer that ignores the current payment-type state and returns the state given at construction.
 */
package app.order.payment

import app.checkout.state.PaymentTypeState

class ReplaceStateReducer(private val newState: PaymentTypeState) : (PaymentTypeState) -> PaymentTypeState {
    override fun invoke(state: PaymentTypeState): PaymentTypeState {
        return newState
    }
}
