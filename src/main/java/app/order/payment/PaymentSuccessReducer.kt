/*
 * Holds one point state and returns it in place of whatever state it receives.
 */
package app.order.payment

import app.checkout.state.PointState

class PaymentSuccessReducer(private val success: PointState) : (PointState) -> PointState {
    override fun invoke(p1: PointState): PointState {
        return success
    }
}
