/*
 * Fetches the user's meta and, on success, passes the response, which may be null, to the
 * tracker's setUserMeta. Other results are ignored.
 */
package app.events

import androidx.lifecycle.viewModelScope
import api.ApiResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.UserMetaCouponHistoryResponse

fun CouponViewModel.getUsersSelfMeta() {
    viewModelScope.launch {
        couponApi.fetchUsersSelfMeta().systemError().collectLatest {
            if (it is ApiResult.Success<*>) {
                getTrackerService().setUserMeta(it.data as UserMetaCouponHistoryResponse?)
            }
        }
    }
}
