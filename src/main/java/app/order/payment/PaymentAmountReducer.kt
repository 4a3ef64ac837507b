/*
 * Holds one coupon state and returns it in place of whatever state it receives.
 */
package app.order.payment

import app.checkout.state.CouponState

class PaymentAmountReducer(private val amount: CouponState) :
    (CouponState) -> CouponState {

    override fun invoke(p1: CouponState): CouponState {
        return amount
    }
}
