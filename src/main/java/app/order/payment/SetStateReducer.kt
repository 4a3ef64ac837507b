/*
 * Reducer that replaces the current delivery info with the state given at construction.
 */
package app.order.payment

import app.checkout.state.DeliveryInfoState

class SetStateReducer(private val newState: DeliveryInfoState) : (DeliveryInfoState) -> DeliveryInfoState {
    override fun invoke(state: DeliveryInfoState): DeliveryInfoState {
        return newState
    }
}
