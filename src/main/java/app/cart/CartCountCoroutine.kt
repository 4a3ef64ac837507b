/*
 * Collects the repository result and writes the response's data.count through deletedCountState.j
 * only on success.
 */
package app.cart

import app.model.ApiResult
import app.model.response.CartResponse
import com.airbnb.epoxy.w

suspend fun CartListViewModel.getCartCount() = cartRepository.fetchCancelledOrders().systemError().w { data ->
    if (data is ApiResult.Success<*>) {
        // A null response returns from the lambda early.
        val response = data.data as CartResponse? ?: return@w
        deletedCountState.j(response.data.count)
    } else if (data is ApiResult.Error) {
        // Errors leave the count unchanged.
    }
}
