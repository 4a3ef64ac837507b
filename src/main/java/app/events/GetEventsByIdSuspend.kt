package app.events

import app.model.ApiResult
import app.model.response.EventBodyData
import app.model.response.ProductListData
import app.search.ProductQuery

/** The legacy event page reads a product page's items as `products`. */
val ProductListData.products: List<ProductListData.CouponProduct>
    get() = data.orEmpty()

/**
 * Loads the event body (`events/{id}`) into productsLiveData, then its first product page, so
 * that later loadData calls page on through fetchEventProducts.
 */
suspend fun GetEventsByIdSuspend(viewModel: EventPageViewModel, eventId: String) = with(viewModel) {
    commentsRepository.fetchShippingFee(eventId, ProductQuery().params).loading().systemError().collect {
        when (it) {
            is ApiResult.Success<*> -> (it.data as EventBodyData?)?.let { body ->
                productsLiveData.value = body
                fetchEventProducts(eventId)
            }

            is ApiResult.Error -> setErrorState(it, "getEventsById")
            else -> Unit
        }
    }
}
