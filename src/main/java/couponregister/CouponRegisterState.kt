package couponregister

import app.model.ApiResult

/** A coupon code's registration, as the code sheet shows it. */
object CouponRegisterState {
    /** The registration failed (coupons/download's error, kept in the coupon box's state). */
    typealias Error = ApiResult.Error
}
