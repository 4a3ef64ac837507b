/*
 * Turns a submitted coupon code into a CouponRegisterEvent and sends it to the owner's view model,
 * acting as a plain String-to-Unit function.
 */
package com.zenvarel.app.page.point_frag.coupon

import com.zenvarel.app.page.point_frag.coupon.CouponEvent.CouponRegisterEvent

class CouponCodeSubmitHandler(
    private val owner: CouponPagerScreen
) : Function1<String, Unit> {
    override fun invoke(code: String) {
        owner.viewModel.sendEvent(
            event = CouponRegisterEvent(
                couponCode = code
            )
        )
    }
}
