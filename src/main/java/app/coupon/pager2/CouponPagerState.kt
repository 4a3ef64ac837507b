/*
 * Bundles two nullable observable values, cart response data and a coupon list, into one view
 * state.
 */
package app.coupon.pager2

import app.model.response.CartResponse
import app.model.response.CouponListData
import core.base.ObservableState2
import core.base.ViewState

data class CouponPagerState(
    val countData: ObservableState2<CartResponse?>,
    val couponList: ObservableState2<List<CouponListData.DataBean>?>
) : ViewState
