package app.pointlist

import androidx.activity.r_2
import app.model.ApiResult
import com.airbnb.epoxy.w
import com.appboy.models.outgoing.AppboyProperties
import coroutine.launch
import org.json.JSONObject
import text.toNumberOrNull

suspend fun PointListViewModel.postCouponsPointCoroutine(body : String){
    systemError(dialogLoading(repository.setDefaultAddress(body)))
        .w { apiResult ->
            when (apiResult) {
                is ApiResult.Success<*> -> {

                    // Launched separately and not awaited, so the count refresh never delays the
                    // event logging below.
                    r_2.A(this).launch { getPointNoFilterCoroutine() }
                    apiResult.data?.also { it ->
                        val point = it.data.point
                        val properties = AppboyProperties()
                        // The raw request body is recorded as the event property.
                        properties.addProperty("\ud3ec\uc778\ud2b8\ucf54\ub4dc\uba85", body)
                        trackerService.brazeTracker.logCustomEvent("\ud3ec\uc778\ud2b8\ub97c \ub4f1\ub85d\ud558\ub2e4", properties)
                        val json = JSONObject()
                        json.put("\ud3ec\uc778\ud2b8\ubc88\ud638", point?.id)
                        json.put("\ud3ec\uc778\ud2b8\uba85", point?.name)
                        // Price is sent as a number when it parses; otherwise the original value
                        // is kept.
                        json.put("\ud3ec\uc778\ud2b8\uae08\uc561", point?.price?.toNumberOrNull() ?: point?.price)
                        json.put("\ud3ec\uc778\ud2b8\ub9c8\uac10\uc77c", trackerService.dateFormatter.formatTimestamp(point?.endTime))
                    }
                    // Set only on success, after the refresh launch.
                    titleLiveData.k("postCouponsPoint")
                }
                is ApiResult.Error -> {
                    setErrorState(apiResult, "postCouponsPoint")
                }
            }
        }
}
