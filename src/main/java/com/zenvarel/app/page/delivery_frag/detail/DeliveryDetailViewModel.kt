package com.zenvarel.app.page.delivery_frag.detail

import app.delivery.detail.DeliveryDetailEvent
import app.delivery.detail.DeliveryDetailState
import app.inquiry.data.OrderApi
import app.mvi.FragmentEventViewModel
import app.model.ApiResult
import app.model.response.OrderDetailBean
import com.airbnb.epoxy.m0_2
import core.base.ViewEvent
import kotlinx.coroutines.launch

class DeliveryDetailViewModel(
    private val orderData: OrderData,
    private val repository: OrderApi
) : FragmentEventViewModel() {

    /**
     * Starts true, and the fragment sets it to true again on every pause.
     */
    var paused = true

    override val isComposeViewModel: Boolean = true

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is DeliveryDetailEvent.ToggleProductInfoHeader -> {
                sendState(
                    data = currentState().isUnFoldedProductInfoHeader,
                    mapper = { !value(currentState().isUnFoldedProductInfoHeader) }
                )
            }

            is DeliveryDetailEvent.ToggleCustomerHeader -> {
                sendState(
                    data = currentState().isUnFoldedCustomerHeader,
                    mapper = { !value(currentState().isUnFoldedCustomerHeader) }
                )
            }

            is DeliveryDetailEvent.NavigateBack -> {
                sendEffect { DeliveryDetailEffect.UnavailableState.UnavailableDefault }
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

        // Resets the detail to null on every initial-data pass, ahead of the request made in
        // loadData.
        sendState(
            data = currentState().deliveryDetailData,
            mapper = { null }
        )
    }

    override fun loadData() {
        super.loadData()

        requestGetOrderDetail()
    }

    fun requestGetOrderDetail() {
        androidx.activity.r_2.A(this).launch {
            repository.fetchAddressById(orderData.orderId).systemError().loading().collect { apiResult ->
                when (apiResult) {
                    is ApiResult.Success -> {
                        apiResult.data?.let {
                            // Throws ClassCastException if the payload is not an OrderDetailBean.
                            val deliveryDetail = it as OrderDetailBean
                            // Recalculates the order flag from the status codes of each seller's items
                            it.orderDetail?.orderInfo?.let { detail ->
                                detail.order?.let { order ->
                                    detail.sellers.forEach { orderSeller ->
                                        orderSeller.items.forEach { item ->
                                            if (order.itemStatusFlag == false) {
                                                // Only runs while the flag is exactly false. The
                                                // first item whose status is outside the listed
                                                // codes sets it true, and later items are skipped. A
                                                // null or true flag is left unchanged. For example,
                                                // statuses "1", "9", "2" set it true at "9".
                                                val isSetItem = orderSeller.items.count() > 0
                                                    && item.statusCode in arrayOf("1", "2", "3", "4", "5", "8", "10")
                                                order.itemStatusFlag = !isSetItem
                                            }
                                        }
                                    }
                                }
                            }

                            sendState(
                                data = currentState().deliveryDetailData,
                                mapper = { deliveryDetail }
                            )

                            // The state update and this effect happen only when the data is
                            // non-null.
                            sendEffect { DeliveryDetailEffect.LoadingState.LoadingDefault }
                        }

                        // Runs on every success, including one with null data, which keeps the
                        // previous detail state.
                        enableMoreToLoad(false)
                    }

                    is ApiResult.Error -> {
                        setErrorState(apiResult)
                    }
                }
            }
        }
    }


    data class OrderData(
        val orderId: String? = null
    )
}
