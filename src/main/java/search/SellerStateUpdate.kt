/*
 * Reducer that always returns the CouponEvents value it was built with.
 */
package search

import core.base.CouponEvents

class SellerStateUpdate(
    val sellerState: CouponEvents
) : (CouponEvents) -> CouponEvents {

    override fun invoke(state: CouponEvents): CouponEvents = sellerState
}
