/*
 * Deletes the given cart items through fetchOrderSummary, passing true and the query's params, and
 * collects the flow after the loading and system-error wrappers. On success it sends a tracking
 * event, reloads the cart, refreshes the user metadata, stores the returned count and records
 * "deleteCartSoldOut" in the error and last-action states. On error the same tag goes to
 * setErrorState.
 */
package app.cart

import analytics2.TrackingEvent
import app.tracking.toCategories
import app.tracking.toNames
import analytics2.toProductIds
import app.tracking.toTags
import analytics2.toUrls
import app.model.ApiResult
import app.model.response.CartListData
import app.model.response.CartResponse
import app.search.ProductQuery
import com.airbnb.epoxy.n
import kotlinx.coroutines.flow.collect

suspend fun CartListViewModel.deleteCartSoldOut(
    items: List<CartListData.CartListDataBean.CartSellerBean.CartItem2>,
    params: ProductQuery,
) = (cartRepository.fetchOrderSummary(items, true, params.params).loading().systemError()).collect { data ->
    if (data is ApiResult.Success<*>) {
        // The event's tags, names, categories, ids and URLs come from unselectedItems, not from
        // the items argument.
        with(TrackingEvent.ClickEvent.CartEvent.CartSoldOutDeleteEvent) {
            n(toTags(unselectedItems))
            val unselected = unselectedItems
            n(unselected.toNames())
            n(unselected.toCategories())
            n(unselected.toProductIds())
            n(unselected.toUrls())
            send()
        }
        val response = data.data as CartResponse?
        val insiderData = response?.data?.count ?: 0
        reloadCart()
        fetchUsersSelfMeta()
        deletedCountState.value = insiderData
        // Tracks the number of items requested for deletion.
        trackerService.trackCartDeletion(items.size)
        this._errorState.value = "deleteCartSoldOut"
        // The pair carries the action name with a null second element.
        lastActionState.value = "deleteCartSoldOut" to null
    } else if (data is ApiResult.Error) setErrorState(data, "deleteCartSoldOut")
}
