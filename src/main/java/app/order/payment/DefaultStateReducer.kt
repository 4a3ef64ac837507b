/*
 * Reducer that ignores its input and resets to a default PointState.
 */
package app.order.payment

import app.checkout.state.PointState

object DefaultStateReducer : (PointState) -> PointState {
    override fun invoke(state: PointState): PointState {
        return PointState()
    }
}
