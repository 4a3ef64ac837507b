package app.sort

import app.model.ApiResult
import app.model.response.SellerListDataWithTotalCount
import com.airbnb.epoxy.w

suspend fun StoreRecommendViewModel.requestGetSellerMainWithTotalCount() {
    val filters = requestFilterMap()

    val flow = repository.fetchCouponList(filters).loading().systemError()
    w(flow) { result: ApiResult<SellerListDataWithTotalCount?> ->
        if (result is ApiResult.Success) {
            val responseData = result.data?.data
            val currentState = viewState()
            // A missing body or count shows as 0 rather than keeping the previous total.
            sendState(currentState.totalCount) { responseData?.totalCount ?: 0 }
            sendState(currentState.storeRankList) { responseData?.sellers }
            // More pages are enabled only when exactly 30 sellers came back; a shorter or missing
            // list is treated as the last page.
            enableMoreToLoad(responseData?.sellers?.count() == 30)
        } else if (result is ApiResult.Error) {
            sendState(viewState().totalCount) { 0 }
            setErrorState(result)
        }
    }
}
