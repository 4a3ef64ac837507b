package app.coupon.pager

import app.model.ApiResult
import app.model.response.UserMetaData
import com.zenvarel.app.page.point_frag.coupon.CouponPagerComposeViewModel
import kotlinx.coroutines.flow.Flow

suspend fun CouponPagerComposeViewModel.usersSelfMetaFetch() {
  @Suppress("UNCHECKED_CAST")
  val couponResult =
    systemError(effectStore.fetchUsersSelfMeta() as Flow<ApiResult<UserMetaData>>)

  couponResult.collect { collectUsersSelfMeta(it) }
}

/**
 * Errors are ignored here, unlike the count fetch, which sets the error state.
 */
private fun CouponPagerComposeViewModel.collectUsersSelfMeta(result: ApiResult<UserMetaData>) {
  when (result) {
    // Only the tracker service is looked up; the loaded meta is not passed on.
    is ApiResult.Success -> trackerService
    is ApiResult.Error -> run {}
  }
}
