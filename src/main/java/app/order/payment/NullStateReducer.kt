/*
 * Reducer that ignores its input and returns a CouponState with both fields null.
 */
package app.order.payment

import app.checkout.state.CouponState

object NullStateReducer : (CouponState) -> CouponState {
    override fun invoke(state: CouponState): CouponState {
        return CouponState(null, null)
    }
}
