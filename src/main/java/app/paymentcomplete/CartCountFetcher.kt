package app.paymentcomplete

import app.model.ApiResult
import kotlinx.coroutines.flow.collectLatest

/**
 * A success with null data changes nothing, and errors set the error state. The count reaches
 * screen state before it is tracked.
 */
internal suspend fun CompletePaymentViewModel.getCartCount() {
    checkoutApi.fetchCancelledOrders().loading().systemError().collectLatest { result ->

        if (result is ApiResult.Success) {
            result.data?.let { data ->
                val cartCount = data.meta.cartCount
                sendState(paymentCompleteContract.cartCountState, CountMapper(cartCount))
                getTrackerService().trackCartCount(cartCount)
            }
        } else if (result is ApiResult.Error) {
            setErrorState(result)
        }
    }
}
