/*
 * Keeps the delivery order list for a Compose screen and turns order button events into one-shot
 * effects. loadData pages orders through getOrders, which requests the page after the rows already
 * held and appends it to deliveryList. getUpdatedOrderById re-fetches a single row by its position
 * and swaps it in place. Both paths pass received orders through updateReviewFlags before they
 * reach the state, and both report failures through setErrorState. Offsets are always taken from
 * the rows currently held.
 */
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
     * Each OrderButtonBase event becomes the DeliveryOrderEffect.OrderButtonEffect of the same
     * name with the same fields; events of any other type send nothing.
     */
    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is OrderButtonEffectAlt.OrderButtonBase.Product -> {
                sendEffect {
                    DeliveryOrderEffect.OrderButtonEffect.Product(
                        event.isPartnerSeller,
                        event.orderDetailsEntity
                    )
                }
            }
            is OrderButtonEffectAlt.OrderButtonBase.OrderButton -> {
                sendEffect {
                    DeliveryOrderEffect.OrderButtonEffect.OrderButton(
                        event.buttonType,
                        event.isPartnerSeller,
                        event.deliveryData,
                        event.sellerEntity,
                        event.orderDetailsEntity
                    )
                }
            }
            is OrderButtonEffectAlt.OrderButtonBase.OrderCancelButton -> {
                sendEffect {
                    DeliveryOrderEffect.OrderButtonEffect.OrderCancelButton(
                        event.deliveryData
                    )
                }
            }
        }
    }

    /**
     * Reloads one order by using its index in the held list as the offset with limit 1, so for ids
     * [a, b, c] and orderId c the request asks for offset 2. A matching row in the reply replaces
     * the held row, and onRefresh runs after every successful reply, even an empty one.
     */
    fun getUpdatedOrderById(orderId: String) {
        viewModelScope.launch {
            val queryParams = ProductQuery().apply {
                setLimit(1)
                var index = 0
                // If orderId appears more than once, the last match sets the offset; if it is
                // absent, no offset is set here.
                state<DeliveryListState>().deliveryList.value().forEach { product ->
                    if (product.id == orderId) setOffset(index)
                    index++
                }
            }
            val params = queryParams.params
            // Falls back to offset 0 when no listed order matched
            if ((if (params.containsKey("offset")) Integer.parseInt(params["offset"] as String) else 0) == 0) {
                queryParams.setIntParam(0,"offset")
            }
            orderRepository.fetchReturnList(params)
                .systemError()
                .loading()
                .collectLatest {
                    when (it) {
                        is ApiResult.Success<*> -> {
                            (it.data as DeliveryListData?)?.data.let { newOrder ->
                                newOrder.updateReviewFlags()
                                if (newOrder?.isNotEmpty() == true) {
                                    var index = 0
                                    // Replacement goes by id rather than by the requested offset,
                                    // so the reply's first order updates whichever held row
                                    // carries the same id.
                                    state<DeliveryListState>().deliveryList.value().forEach { order ->
                                        if (newOrder[0].id == order.id) {
                                            val updatedList = state<DeliveryListState>().deliveryList.value()
                                                .toMutableList().apply { this[index] = newOrder[0] }
                                            sendState(state<DeliveryListState>().deliveryList) { updatedList}
                                        }
                                        index++
                                    }
                                }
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
        // A null statusCode is never in this set, so a product with a false flag and no code gets
        // its flag set; a null flag is left as it is.
        val ignoredSellerTypes = setOf("1","2","3","4","5","8","10")
        this?.forEach { deliveryListData ->
            deliveryListData.normal.data.forEach { seller ->
                seller.order_details.forEach { product ->
                    if (product.isReviewButton == false &&
                        !seller.order_details.any {
                            ignoredSellerTypes.contains(product.statusCode)
                        }
                    )  product.isReviewButton = true
                }
            }
        }
    }
    /**
     * Starts with an empty list, so the first loadData fetches the texts and requests offset 0.
     */
    override fun initialState(): ViewState = DeliveryListState(mutableBrandiStateOf(emptyList()))

    override fun isComposeViewModel(): Boolean = true

    /**
     * Clears the selection and the list so the next getOrders starts again from offset 0.
     */
    override fun initialData() {
        super.initialData()
        selectedOrderId = null
        sendState(state<DeliveryListState>().deliveryList) { emptyList() }
    }

    override fun loadData() {
        super.loadData()
        // Texts are fetched only while no orders are held, that is, before the first page arrives.
        if (state<DeliveryListState>().deliveryList.value().isEmpty()) getTexts()
        viewModelScope.launch(activeFlowJob) { getOrders() }
    }

    /**
     * The next page of orders (GET orders), appended to the list; a full page leaves paging on.
     */
    private suspend fun getOrders() {
        val queryParams = ProductQuery().apply {
            // Offset equals the number of rows already held: with 40 rows, the next request starts
            // at 40.
            setOffset(state<DeliveryListState>().deliveryList.value().size)
            setLimit(PAGE_SIZE)
            addParam("version", "2203")
        }
        orderRepository.fetchReturnList(queryParams.params)
            .systemError()
            .loading()
            .collectLatest {
                when (it) {
                    is ApiResult.Success<*> -> {
                        val orders = (it.data as DeliveryListData?)?.data.orEmpty()
                        orders.updateReviewFlags()
                        // Appends rather than replaces; rows repeated across pages are not
                        // filtered out.
                        sendState(state<DeliveryListState>().deliveryList) { list -> list + orders }
                        // A page shorter than PAGE_SIZE, including an empty one, turns further
                        // loading off.
                        enableMoreToLoad(orders.size >= PAGE_SIZE)
                    }
                    is ApiResult.Error -> setErrorState(it)
                }
            }
    }
}
