/*
 * Observable screen state: whether the bulk download button is enabled, and the coupon list shown.
 */
package coupon

import core.base.ObservableState2
import app.model.response.CouponListData
import core.base.ViewState

data class CouponState(
    val isAllCouponDownloadEnabled: ObservableState2<Boolean>,
    val couponList: ObservableState2<List<CouponListData.DataBean>>) : ViewState
