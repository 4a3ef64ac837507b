/*
 * Holds an event page's details and product list, paging products in blocks of pageSize. loadData
 * runs GetEventsByIdSuspend while no details are held. Once a product list exists, each later call
 * fetches the next page from productOffset. initialData resets the offset and both LiveData
 * values, so the next load starts again from the first page. contentHeights backs the
 * CashHolderProvider cache.
 */
package app.events

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import app.mvi.FragmentEventViewModel
import cache.CashHolderKey
import cache.CashHolderProvider
import app.inquiry.data.CouponApi
import app.inquiry.data.ShopApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.EventsData
import app.model.response.ProductListData
import app.search.ProductQuery

class EventPageViewModel(
    val couponViewModel: CouponViewModel,
    val commentsViewModel: CommentsViewModel,
    val commentsRepository: ShopApi,
    private val statusRepository: CouponApi
) :
    FragmentEventViewModel(),
    CashHolderProvider {

    val productsLiveData = MutableLiveData<EventsData?>()
    val productListLiveData = MutableLiveData<ProductListData?>()

    val pageSize = 30
    private var productOffset = 0
    var eventId: String? = null
    override var contentHeights = hashMapOf<CashHolderKey, Any>()

    override val INITIALIZE_CONTENT_HEIGHT: Any
        get() = CashHolderKey.WEB_VIEW_CONTENT_HEIGHT


    fun fetchEventProducts(eventId: String) {
        val query = ProductQuery()
        query.setOffset(productOffset)
        query.setLimit(pageSize)
        viewModelScope.launch {
            commentsRepository.fetchOrderList(eventId, query.params).loading().systemError().collectLatest {
                when (it) {
                    is ApiResult.Success<*> -> (it.data as ProductListData?)?.run {
                        // A full page means more may follow: for example, 30 items enables more
                        // loading and 12 disables it.
                        enableMoreToLoad(products.size == pageSize)
                        productListLiveData.value = this
                        // The offset advances only on success, so a failed page is requested again
                        // at the same offset. After two successful pages it is 60.
                        productOffset += pageSize
                    }

                    is ApiResult.Error -> setErrorState(it, "getEventProductsById")
                    else -> Unit
                }
            }
        }
    }

    override fun initialData() {
        super.initialData()
        productOffset = 0
        productsLiveData.value = null
        productListLiveData.value = null
    }

    override fun loadData() {
        super.loadData()
        // If details are set but the product list is still null, this call fetches nothing.
        eventId?.let { eventId ->
            if (productsLiveData.value == null) {
                viewModelScope.launch {
                    GetEventsByIdSuspend(this@EventPageViewModel, eventId)
                }
            } else if (productListLiveData.value != null) {
                fetchEventProducts(eventId)
            }
        }
    }

}
