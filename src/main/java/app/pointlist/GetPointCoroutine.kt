package app.pointlist

import androidx.activity.u_2
import app.model.ApiResult
import app.model.response.PointAllData
import app.search.ProductQuery
import com.airbnb.epoxy.w

suspend fun PointListViewModel.getPointCoroutine(request: ProductQuery){
    systemError(loading(repository.fetchOrderCount(request.params)))
        .w { apiResult ->
            when (apiResult) {
                is ApiResult.Success<*> -> {
                    productLiveData.k(apiResult.data as PointAllData)
                    apiResult.data?.data?.points?.also { points ->
                        u_2.b(filterLiveData, points)
                        // An empty point list sets keyword to null.
                        keyword = points.lastOrNull()?.id
                    }
                    // A page of 30 or more points enables loading more; a shorter or missing list
                    // disables it.
                    enableMoreToLoad((apiResult.data?.data?.points?.size ?: 0) >= 30)
                }
                is ApiResult.Error -> {
                    setErrorState(apiResult, "getPoint")
                }

            }
        }
}
