/*
 * Changes one cart item's quantity on the server. On success it copies the new count onto the
 * item, builds an analytics payload for the change and publishes putCartCount through the error
 * and last-action states.
 */
package app.cart

import app.model.ApiResult
import app.model.response.CartListData
import app.tracking.PageInfo
import kotlinx.coroutines.flow.collect
import product.analytics.OrderPayloadBuilder

internal suspend fun CartListViewModel.PutCartCountFetch(count: Int, cartItem: CartListData.CartListDataBean.CartSellerBean.CartItem) {
    val result = systemError(dialogLoading(cartRepository.putCartCount(cartItem, count)))
    result.collect {
        when (it) {
            is ApiResult.Success -> {
                // The local count changes only after the server accepts it, so a failure leaves
                // the item unchanged.
                cartItem.count = count
                OrderPayloadBuilder.Builder(arrayListOf(cartItem), PageInfo.CartChangeQuantity).build().buildPayload()
                _errorState.value = "putCartCount"
                lastActionState.value = "putCartCount" to cartItem
            }
            is ApiResult.Error -> {
                setErrorState(it, "putCartCount")
            }
        }
    }
}
