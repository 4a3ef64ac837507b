/*
 * Registers a point code through the repository and, on success, refreshes the point total. It
 * then sends a Braze event with the code and logs a JSON record of the point. Finally it posts a
 * marker to titleLiveData, while failures go to setErrorState.
 */
package app.pointlist

import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import app.model.response.PointCallBackData
import com.braze.models.outgoing.BrazeProperties
import kotlinx.coroutines.launch
import org.json.JSONObject

suspend fun ProductSearchViewModel.postCouponsPointCoroutine(body : String){
    repository.setDefaultAddress(body).dialogLoading().systemError()
        .collect { apiResult ->
            when (apiResult) {
                is ApiResult.Success<*> -> {

                    // Launched separately, so the refresh does not hold up this collector.
                    viewModelScope.launch { getPointNoFilterCoroutine() }
                    (apiResult.data as PointCallBackData?)?.also { it ->
                        val point = it.data.point
                        val properties = BrazeProperties()
                        properties.addProperty("\ud3ec\uc778\ud2b8\ucf54\ub4dc\uba85", body)
                        trackerService.brazeTracker().sendEventWithProperties("\ud3ec\uc778\ud2b8\ub97c \ub4f1\ub85d\ud558\ub2e4", properties)
                        val json = JSONObject()
                        json.put("\ud3ec\uc778\ud2b8\ubc88\ud638", point?.id)
                        json.put("\ud3ec\uc778\ud2b8\uba85", point?.name)
                        // Example: a price of "500" is logged as the number 500, while a price
                        // that won't parse is logged as the raw value.
                        json.put("\ud3ec\uc778\ud2b8\uae08\uc561", point?.price?.toLongOrNull() ?: point?.price)
                        json.put("\ud3ec\uc778\ud2b8\ub9c8\uac10\uc77c", trackerService.appInitializer().formatTimestamp(point?.end_time))
                        trackerService.appInitializer().log("\ud3ec\uc778\ud2b8\ub97c \ub4f1\ub85d\ud558\ub2e4", json)
                    }
                    // This is posted even when the payload is null, so observers see every
                    // success.
                    titleLiveData.postValue("postCouponsPoint")
                }
                is ApiResult.Error -> {
                    setErrorState(apiResult, "postCouponsPoint")
                }
            }
        }
}
