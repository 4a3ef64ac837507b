/*
 * Drives the delivery detail screen. Events flip the two section fold flags or are turned into
 * effects, and loading fetches the order detail, recomputes each item's review flag, stores the
 * result in state and emits a loading effect. State starts with both sections folded and no data.
 * initialData clears the detail, and loadData then fetches it again. Fetch errors go to
 * setErrorState.
 */
package com.zenvarel.app.page.delivery_frag.detail

import app.delivery.detail.DeliveryDetailEvent
import app.delivery.detail.DeliveryDetailState
import app.delivery.detail.FetchDetailViewModel
import app.inquiry.data.OrderApi
import app.mvi.FragmentEventViewModel
import app.model.ApiResult
import app.model.response.OrderDetailBean
import androidx.lifecycle.viewModelScope
import core.base.ViewEvent
import kotlinx.coroutines.launch

class DeliveryDetailViewModel(
    private val orderData: OrderData,
    private val repository: OrderApi
) : FragmentEventViewModel() {

    /**
     * Starts true, and the fragment's onPause sets it true again.
     */
    var paused = true

    override fun isComposeViewModel(): Boolean = true

    fun currentState(): DeliveryDetailState = state()

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is DeliveryDetailEvent.ToggleProductInfoHeader -> {
                // The transform negates the current value, so each toggle event flips the
                // product-info fold flag.
                sendState(currentState().isUnFoldedProductInfoHeader) { !it }
            }

            is DeliveryDetailEvent.ToggleCustomerHeader -> {
                sendState(currentState().isUnFoldedCustomerHeader) { !it }
            }

            is DeliveryDetailEvent.NavigateBack -> {
                // Back navigation is reported as the default unavailable effect.
                sendEffect { DeliveryDetailEffect.UnavailableState.UnavailableDefault.INSTANCE }
            }

            is FetchDetailViewModel.ConfigEventType.ProductClick -> {
                // Product clicks are forwarded unchanged as an effect for the screen to handle.
                sendEffect(event)
            }
        }
    }

    override fun initialState(): DeliveryDetailState {
        return DeliveryDetailState(
            isUnFoldedProductInfoHeader = mutableBrandiStateOf(false),
            isUnFoldedCustomerHeader = mutableBrandiStateOf(false),
            deliveryDetailData = mutableBrandiStateOf(null)
        )
    }

    override fun initialData() {
        super.initialData()

        // Drops any detail loaded earlier, so the screen shows no data until the next fetch
        // succeeds.
        sendState(currentState().deliveryDetailData) { null }
    }

    override fun loadData() {
        super.loadData()

        requestGetOrderDetail()
    }

    fun requestGetOrderDetail() {
        viewModelScope.launch {
            // The flow passes through the systemError and loading wrappers first, and each result
            // it emits is handled in turn.
            repository.fetchOrdersDetail(orderData.orderId).systemError().loading().collect { apiResult ->
                when (apiResult) {
                    is ApiResult.Success<*> -> {
                        apiResult.data?.let {
                            // The success payload is cast to the order detail bean.
                            val deliveryDetail = it as OrderDetailBean
                            // Recalculates the order flag from the status codes of each seller's items
                            deliveryDetail.data?.normal?.let { detail ->
                                detail.data.forEach { orderSeller ->
                                    orderSeller.order_details.forEach { item ->
                                        if (item.isReviewButton == false) {
                                            // Only runs while the flag is exactly false. An item
                                            // whose status is outside the listed codes sets it
                                            // true. For example, status "9" sets it true.
                                            val isSetItem = orderSeller.order_details.count() > 0
                                                && item.statusCode in arrayOf("1", "2", "3", "4", "5", "8", "10")
                                            // A listed status such as "3" makes isSetItem true, so
                                            // the flag stays false.
                                            item.isReviewButton = !isSetItem
                                        }
                                    }
                                }
                            }

                            // Stored only after the flags are recomputed, so the screen sees the
                            // adjusted values.
                            sendState(currentState().deliveryDetailData) { deliveryDetail }

                            // Sent only when the payload is non-null.
                            sendEffect { DeliveryDetailEffect.LoadingState.LoadingDefault.INSTANCE }
                        }

                        // Runs on every success, even one with null data.
                        enableMoreToLoad(false)
                    }

                    is ApiResult.Error -> {
                        setErrorState(apiResult)
                    }
                }
            }
        }
    }


    /**
     * The id may be null, and it is passed to fetchOrdersDetail as it is.
     */
    data class OrderData(
        val orderId: String? = null
    )
}
