/*
 * Holds one orderer info state and returns it in place of whatever state it receives.
 */
package app.order.payment

import app.checkout.state.OrdererInfoState

class PaymentErrorReducer(
    private val error: OrdererInfoState
) : (OrdererInfoState) -> OrdererInfoState {
    override fun invoke(p1: OrdererInfoState): OrdererInfoState {
        return error
    }
}
