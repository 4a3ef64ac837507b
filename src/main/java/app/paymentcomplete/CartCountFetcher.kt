/*
 * Collects a checkout API flow and, on a success holding a CartResponse, sends its count through
 * CountMapper to uiState.cartCount; an error result goes to setErrorState.
 */
package app.paymentcomplete

import app.model.ApiResult
import app.model.response.CartResponse
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CompletePaymentViewModel.getCartCount() {
    checkoutApi.fetchCancelledOrders().loading().systemError().collectLatest { result ->

        if (result is ApiResult.Success<*>) {
            (result.data as? CartResponse)?.let { data ->
                val cartCount = data.data.count
                sendState(uiState.cartCount, CountMapper(cartCount))
            }
        } else if (result is ApiResult.Error) {
            setErrorState(result)
        }
    }
}
