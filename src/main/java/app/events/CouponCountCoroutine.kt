/*
 * Reads a count from the delivery-options call. On success it publishes the count to countLiveData
 * and passes it to the tracker's push mode. Other results and null counts change nothing.
 */
package app.events

import androidx.lifecycle.viewModelScope
import api.ApiResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.model.response.CartResponse

fun CouponViewModel.getCouponsCount() {
    viewModelScope.launch {
        orderApi.fetchDeliveryOptions().systemError().collectLatest {
            if (it is ApiResult.Success<*>)
                (it.data as CartResponse?)?.data?.count?.let { count ->
                    countLiveData.value = count
                    getTrackerService().setPushMode(count)
                }
        }
    }
}
