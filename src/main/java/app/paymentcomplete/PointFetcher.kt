/*
 * Collects a checkout API flow; a success holding PointData sends its point amount through
 * PointMapper to uiState.point and saves it in tracker storage, while an error result goes to
 * setErrorState.
 */
package app.paymentcomplete

import app.model.ApiResult
import app.model.response.PointData
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CompletePaymentViewModel.getPoint() {
    checkoutApi.fetchAddressList().loading().systemError().collectLatest { result ->

        if (result is ApiResult.Success<*>) {
            (result.data as? PointData)?.let { data ->
                val point = data.data
                val pointAmount = point.point
                sendState(uiState.point, PointMapper(pointAmount))
                trackerService.storage.setMemberPointPrice(point.point)
            }
        } else if (result is ApiResult.Error) {
            setErrorState(result)
        }
    }
}
