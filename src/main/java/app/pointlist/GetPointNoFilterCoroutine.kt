/*
 * Fetches the member's point total and posts it to countLiveData. It also stores the total through
 * the BrazeUserSettings that Koin supplies. Errors are ignored, and a null payload changes
 * nothing.
 */
package app.pointlist

import app.model.ApiResult
import app.dao.BrazeUserSettings
import app.model.response.PointData
import org.koin.core.component.get

suspend fun ProductSearchViewModel.getPointNoFilterCoroutine(){
    repository.fetchAddressList().dialogLoading().systemError()
        .collect { apiResult ->
            when (apiResult) {
                is ApiResult.Success<*> -> {
                    (apiResult.data as PointData?)?.also { pointData ->
                        pointData.data.point.also {
                            countLiveData.postValue(it)
                            get<BrazeUserSettings>().setMemberPointPrice(it)
                        }
                    }
                }

                is ApiResult.Error -> {}
            }
        }
}
