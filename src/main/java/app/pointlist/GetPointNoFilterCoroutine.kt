package app.pointlist

import app.model.ApiResult
import com.airbnb.epoxy.w

suspend fun PointListViewModel.getPointNoFilterCoroutine(){
    // Errors are ignored, so the count and stored point keep their previous values.
    systemError(dialogLoading(repository.fetchAddressList()))
        .w { apiResult ->
            when (apiResult) {
                is ApiResult.Success<*> -> {
                    // A success with a null body changes nothing.
                    apiResult.data?.also { pointData ->
                        pointData.data.point.also {
                            countLiveData.j(it)
                            trackerService.storage.updatePoint(it)
                        }
                    }
                }

                is ApiResult.Error -> {}
            }
        }
}
