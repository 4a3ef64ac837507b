package app.cart

import analytics2.TrackingEvent
import analytics2.toCategories
import analytics2.toNames
import analytics2.toProductIds
import analytics2.toTags
import analytics2.toUrls
import app.model.ApiResult
import app.model.response.CartListData
import app.model.response.CartResponse
import app.search.ProductQuery
import com.airbnb.epoxy.n
import com.airbnb.epoxy.w

suspend fun CartListViewModel.deleteCartSoldOut(
    items: List<CartListData.CartListDataBean.CartSellerBean.CartItem2>,
    params: ProductQuery,
) = (cartRepository.fetchOrderSummary(items, true, params.params).loading().systemError()).w { data ->
    if (data is ApiResult.Success<*>) {
        // The analytics fields come from unselectedItems, not from the items passed in for
        // deletion.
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
        reloadCart(this)
        fetchUsersSelfMeta()
        deletedCountState.j(insiderData)
        // This reports the number of items sent, which can differ from the count the server
        // returned.
        trackerService.trackCartItemsDeleted(items.size)
        this.errorState.j("deleteCartSoldOut")
        lastActionState.j("deleteCartSoldOut" to null)
    } else if (data is ApiResult.Error) setErrorState(data, "deleteCartSoldOut")
}
