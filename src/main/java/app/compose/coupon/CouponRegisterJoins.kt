package app.compose.coupon

import couponregister.CouponRegisterState

/** The message under the code field: the server's, or the app's message for a failed call. */
fun CouponRegisterState.Error.message(): String = displayMessage
