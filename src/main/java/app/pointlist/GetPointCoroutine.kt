/*
 * Loads a page of the user's points and publishes it: the whole response to productLiveData, the
 * points to filterLiveData. While keyword is null the list is replaced, otherwise new points are
 * appended; keyword then takes the last point's id.
 */
package app.pointlist

import app.model.ApiResult
import app.model.response.PointAllData
import core.network.QueryParams

suspend fun ProductSearchViewModel.getPointCoroutine(request: QueryParams){
    repository.fetchUsersSelfPoints(request.map).loading().systemError()
        .collect { apiResult ->
            when (apiResult) {
                is ApiResult.Success<*> -> {
                    val pointAllData = apiResult.data as PointAllData?
                    productLiveData.postValue(pointAllData)
                    pointAllData?.data?.points?.also { points ->
                        // Later pages are added after the ones already shown.
                        filterLiveData.postValue(if (keyword == null) points else filterLiveData.value.orEmpty() + points)
                        // An empty page sets keyword back to null.
                        keyword = points.lastOrNull()?.id
                    }
                    // Example: 30 points enables more loading; 29, or no list, disables it.
                    enableMoreToLoad((pointAllData?.data?.points?.size ?: 0) >= 30)
                }
                is ApiResult.Error -> {
                    setErrorState(apiResult, "getPoint")
                }

            }
        }
}
