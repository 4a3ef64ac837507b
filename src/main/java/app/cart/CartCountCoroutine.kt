package app.cart

import app.model.ApiResult
import app.model.response.CartResponse

suspend fun CartListViewModel.getCartCount() = cartRepository.fetchCancelledOrders().systemError().collect { data ->
    if (data is ApiResult.Success<*>) {
        // A null response returns early and leaves deletedCountState untouched.
        val response = data.data as CartResponse? ?: return@collect
        deletedCountState.value = response.data.count
    } else if (data is ApiResult.Error) {
        // Errors leave the count unchanged.
    }
}
