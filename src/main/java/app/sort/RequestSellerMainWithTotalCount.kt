/*
 * Fetches sellers with the view model's filters and writes the total count and seller list into
 * the view state; on error it resets the count to zero.
 */
package app.sort

import app.model.ApiResult
import app.model.response.SellerListDataWithTotalCount

suspend fun StoreRecommendViewModel.requestGetSellerMainWithTotalCount() {
    val filters = requestFilterMap(this)

    val flow = repository.fetchCouponList(filters).loading().systemError()
    flow.collect { result ->
        if (result is ApiResult.Success<*>) {
            val responseData = (result.data as SellerListDataWithTotalCount?)?.data
            val currentState = viewState()
            currentState.totalCount sendState { responseData?.total_count ?: 0 }
            currentState.storeRankList sendState { responseData?.sellers }
            // Exactly 30 sellers counts as a full page, so more may load; fewer, or a null list,
            // turns loading off.
            enableMoreToLoad(responseData?.sellers?.count() == 30)
        } else if (result is ApiResult.Error) {
            viewState().totalCount sendState { 0 }
            setErrorState(result)
        }
    }
}
