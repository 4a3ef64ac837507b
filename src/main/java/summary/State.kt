/*
 * Observable header values: the completed checkout data, which may be null, plus the cart, point
 * and coupon counts.
 */
package summary

import app.model.response.CheckOutCompleteData
import core.base.ObservableState2
import core.base.ViewState

data class HeaderState(
    val checkoutComplete: ObservableState2<CheckOutCompleteData.DataEntity?>,
    val cartCount: ObservableState2<Int>,
    val point: ObservableState2<Int>,
    val couponCount: ObservableState2<Int>,
) : ViewState
