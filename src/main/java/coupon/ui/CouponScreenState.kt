/*
 * Immutable ViewState bundling three ObservableState2 values: guide visibility, the all-coupon
 * download enabled flag, and the coupon list.
 */
package coupon.ui

import app.model.response.CouponListData
import core.base.ObservableState2
import core.base.ViewState

data class State(
  val isCouponGuideVisible: ObservableState2<Boolean>,
  val isAllCouponDownloadEnabled: ObservableState2<Boolean>,
  val couponList: ObservableState2<List<CouponListData.DataBean>>,
) : ViewState
