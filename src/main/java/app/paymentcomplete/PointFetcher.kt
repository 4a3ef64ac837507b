package app.paymentcomplete

import app.model.ApiResult
import kotlinx.coroutines.flow.collectLatest

/**
 * Null data is ignored and errors set the error state. The same amount feeds both the screen state
 * and the user property.
 */
internal suspend fun CompletePaymentViewModel.getPoint() {
    checkoutApi.fetchAddressList().loading().systemError().collectLatest { result ->

        if (result is ApiResult.Success) {
            result.data?.let { data ->
                val point = data.meta
                val pointAmount = point.amount
                sendState(paymentCompleteContract.pointState, CodeMapper(pointAmount))
                getTrackerService().getUserProperty().setPoint(point.amount)
            }
        } else if (result is ApiResult.Error) {
            setErrorState(result)
        }
    }
}
