/*
 * Holds one total price state and returns it in place of whatever state it receives.
 */
package app.order.payment

import app.checkout.state.TotalPriceState

class PaymentConfirmReducer(private val confirm: TotalPriceState) : (TotalPriceState) -> TotalPriceState {
    override fun invoke(p1: TotalPriceState): TotalPriceState {
        return confirm
    }
}
