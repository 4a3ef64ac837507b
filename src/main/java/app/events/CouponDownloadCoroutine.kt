/*
 * Requests a coupon download by id behind a loading dialog. On success it sets couponId on the
 * response, refreshes the coupon count and user meta, and tracks the title when one is given. It
 * then emits the response as a "postCouponDownload" message event.
 */
package app.events

import androidx.lifecycle.viewModelScope
import api.ApiResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.CouponDownloadResponse

fun CouponViewModel.postCouponDownload(
    couponId: String,
    couponTitle: String? = null
) {
    viewModelScope.launch {
        shopApi.fetchStoreProducts(couponId).dialogLoading().systemError().collectLatest {
            when (it) {
                is ApiResult.Success<*> -> (it.data as CouponDownloadResponse?)?.run {
                    // Inside run, id is the response's own property, so the message event below
                    // carries the response with couponId set.
                    id = couponId
                    getCouponsCount()
                    couponTitle?.let { couponTitle ->
                        getTrackerService().trackCouponCallback(coupon, "쿠폰 발급 완료", couponTitle)
                    }
                    messageEvent.value = "postCouponDownload" to this
                    getUsersSelfMeta()
                }

                is ApiResult.Error -> setErrorState(it, "postCouponDownload")
                else -> Unit
            }
        }
    }
}
