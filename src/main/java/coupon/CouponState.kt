package coupon

import app.model.response.CouponListData
import core.base.ObservableState
import core.base.ViewState

/**
 * Both fields are observable; loadData fills them from the view model's coupons.
 */
data class CouponState(
    val isAllCouponDownloadEnabled: ObservableState<Boolean>,
    val couponList: ObservableState<List<CouponListData.DataBean>>) : ViewState
