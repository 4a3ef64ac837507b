package delivery

import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import app.model.response.DeliveryListData
import app.inquiry.data.ShopApi
import app.inquiry.data.OrderApi
import app.inquiry.data.CouponApi
import app.search.ProductQuery
import app.tracking.PageInfo
import app.mvi.FragmentEventViewModel
import core.base.ViewEvent
import core.base.ViewState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DeliveryListViewModel(
    val productRepository: ShopApi,
    val orderRepository: OrderApi,
    val textsRepository: CouponApi,
) : FragmentEventViewModel() {
    var selectedOrderId: String? = null
    var selectedProductId: String? = null
    var pagingState: PageInfo? = null

    /**
     * Each event becomes exactly one effect; other event types are ignored.
     */
    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is CouponEvents.MyPageEvent.SelectEvent -> {
                sendEffect {
                    DeliveryOrderEffect.OrderButtonEffect.ProductButton(
                        event.deliveryProduct,
                        event.isSelected
                    )
                }
            }
            is CouponEvents.MyPageEvent.BannerClickEvent -> {
                sendEffect {
                    DeliveryOrderEffect.OrderButtonEffect.OrderButton(
                        event.type,
                        event.orderId,
                        event.deliveryProduct,
                        event.seller,
                        event.product
                    )
                }
            }
            is CouponEvents.MyPageEvent.ErrorEvent -> {
                sendEffect {
                    DeliveryOrderEffect.OrderButtonEffect.OrderCancelButton(
                        event.order
                    )
                }
            }
        }
    }

    fun getUpdatedOrderById(orderId: String) {
        viewModelScope.launch {
            val queryParams = ProductQuery().apply {
                setLimit(1)
                var index = 0
                // With limit 1, the offset is the list position of the last order whose ID
                // matches. For example, a match at position 3 gives offset 3.
                state().deliveryList.value().forEach { product ->
                    if (product.orderId == orderId) setOffset(index)
                    index++
                }
            }
            val params = queryParams.map()
            // Falls back to offset 0 when no listed order matched
            if ((if (params.containsKey("offset")) Integer.parseInt(params["offset"] as String) else 0) == 0) {
                queryParams.setIntParam(0,"offset")
            }
            orderRepository.fetchReturnList(params)
                .systemError()
                .loading()
                .collectLatest {
                    when (it) {
                        is ApiResult.Success -> {
                            // Plain let, so a null list still reaches updateReviewFlags, which
                            // treats it as a no-op.
                            it.data?.data.let { newOrder ->
                                newOrder.updateReviewFlags()
                                // Only the first returned order is used, and only if its ID is
                                // already in the list.
                                if (newOrder?.isNotEmpty() == true) {
                                    var index = 0
                                    // Every position holding that orderId is replaced, and each
                                    // replacement sends the state again.
                                    state().deliveryList.value().forEach { order ->
                                        if (newOrder[0].orderId == order.orderId) {
                                            val updatedList = state().deliveryList.value()
                                                .toMutableList().apply { this[index] = newOrder[0] }
                                            sendState(state().deliveryList) { updatedList}
                                        }
                                        index++
                                    }
                                }
                                // Refresh runs on every success, even when no order was replaced.
                                onRefresh()
                            }
                        }
                        is ApiResult.Error -> {
                            setErrorState(it)
                        }
                    }
                }
        }
    }

    // Sets a false review flag to true when a product's status code is outside the listed codes
    private fun List<DeliveryListData.DataEntity>?.updateReviewFlags() {
        // Status codes are compared as exact strings.
        val ignoredSellerTypes = setOf("1","2","3","4","5","8","10")
        // Flags are changed in place on the response objects before they reach the state.
        this?.forEach { deliveryListData ->
            deliveryListData.sellerGroup.reviewInfo?.let { reviewInfo ->
                deliveryListData.sellerGroup.sellers.forEach { seller ->
                    seller.products.forEach { product ->
                        if (reviewInfo.isReviewable == false &&
                            !seller.products.any {
                                ignoredSellerTypes.contains(product.statusCode)
                            }
                        )  reviewInfo.isReviewable = true
                    }
                }
            }
        }
    }
    /**
     * The list starts empty, which lets the first loadData fetch the texts.
     */
    override fun initialState(): ViewState = DeliveryListState(mutableBrandiStateOf(emptyList()))

    override val isComposeViewModel: Boolean = true

    override fun initialData() {
        super.initialData()
        selectedOrderId = null
        // Clearing the list makes the next loadData fetch the texts again.
        sendState(state().deliveryList) { emptyList() }
    }

    override fun loadData() {
        super.loadData()
        // Texts are fetched only while the list is empty, so a reload with data skips them.
        if (state().deliveryList.value().isEmpty()) getTexts()
        viewModelScope.launch(activeFlowJob) { getOrders() }
    }
}
