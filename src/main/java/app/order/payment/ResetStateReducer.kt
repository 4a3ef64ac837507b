/*
 * Reducer that ignores its input and returns a default OrdererInfoState.
 */
package app.order.payment

import app.checkout.state.OrdererInfoState

object ResetStateReducer : (OrdererInfoState) -> OrdererInfoState {
    override fun invoke(state: OrdererInfoState): OrdererInfoState {
        return OrdererInfoState()
    }
}
