/*
 * Bundles the coupon pager's view state, with each value wrapped in ObservableState2 so that it
 * can be updated on its own.
 */
package app.coupon.pager

import app.model.ApiResult
import core.base.ObservableState2
import core.base.ViewState
import androidx.compose.material.ModalBottomSheetValue as b3_2

data class CouponListState (
  val availableCouponCount: ObservableState2<Int>,

  val expiredCouponCount: ObservableState2<Int>,

  val bottomSheetState: ObservableState2<b3_2>,

  val bottomSheetErrorState: ObservableState2<ApiResult.Error?>

) : ViewState
