package ordercancel

import product.analytics.OrderPayloadBuilder
import entity.ProductItemEntity
import kotlinx.coroutines.flow.collectLatest
import app.model.response.DeliveryListData
import app.model.response.OrderCancelResponse
import app.model.response.OrderRequestCancelData
import app.model.ApiResult
import tracking.Tracking
import tt.ArrayUtils

class PostOrderCancelContinuation(
    private val viewModel: OrderCancelPriceViewModel
) {
    suspend operator fun invoke() {
        val orderApi = viewModel.orderApi
        val orderDetailId = viewModel.selectedProduct?.cancelId
        val bankName = viewModel.bank.value?.name
        val name = viewModel.accountHolder.value
        val number = viewModel.accountNumber.value
        val etc = viewModel.selectedReason?.detailText
        val reason = viewModel.selectedReason?.text
        // The cancel flag is sent as true only for card refunds with cardRefundEnabled set. A null
        // value counts as false.
        val isCancel = if (viewModel.isCardRefund) {
            viewModel.cardRefundEnabled.value ?: false
        } else {
            false
        }

        val result = orderApi.requestCardPayment(
            orderDetailId,
            bankName,
            name,
            number,
            etc,
            reason,
            isCancel
        )

        // The result passes through the dialog loader and then the system-error wrapper.
        // collectLatest cancels any handle still running when a new value arrives.
        with(viewModel) { result.dialogLoading().systemError() }
            .collectLatest {
                PostOrderCancelResultHandler(viewModel).handle(it)
            }
    }

    private class PostOrderCancelResultHandler(
        private val viewModel: OrderCancelPriceViewModel
    ) {
        suspend fun handle(result: ApiResult<*>) {
            when (result) {
                is ApiResult.Success<*> -> {
                    val data = result.data as OrderCancelResponse?
                    val postData: OrderRequestCancelData.DataBean? = viewModel.resultState.value
                    val detailBase: DeliveryListData.DataEntity? = viewModel.deliveryDetail
                    // The payload is only sent when both the cancel data and the delivery detail are present
                    if (!ArrayUtils.contains(null, arrayOf(postData, detailBase))) {
                        // These are non-null here because of the contains check above.
                        val bean: OrderRequestCancelData.DataBean = postData!!
                        val detail: DeliveryListData.DataEntity = detailBase!!
                        val resultBean = data?.data?.cancel

                        val builder = OrderPayloadBuilder(Tracking.PageInfo.OrderPartialCancel).apply {
                            // Missing amounts in the response are reported as 0.
                            cancelAmount = resultBean?.cancelAmount ?: 0
                            refundAmount = resultBean?.refundAmount ?: 0
                            orderNumber = detail.orderNumber
                            val products: MutableList<ProductItemEntity> = mutableListOf()
                            products.addAll(detail.products.items)
                            products.addAll(detail.bestProducts.items)
                            // Regular and best products are reported together. A missing item adds
                            // "" and 0, so ids, names and quantities stay the same length.
                            products.forEach { seller ->
                                seller.orderDetails.forEach { product ->
                                    this.productIds += product.productItem?.id ?: ""
                                    this.productNames += product.productItem?.name ?: ""
                                    option = product.productItem?.option ?: ""
                                    quantities += product.productItem?.qty ?: 0
                                }
                            }
                            totalPrice = bean.cancel?.totalPrice ?: 0
                            paymentMethod = bean.cancel?.paymentMethod ?: ""
                            couponPrice = bean.cancel?.couponPrice ?: 0
                            deliveryFee = bean.cancel?.deliveryFee ?: 0
                            // Spaces are removed from the label. This is null when no reason is
                            // selected.
                            cancelReason = viewModel.selectedReason?.label?.replace(" ", "")

                        }
                        builder.send()
                    }
                    // cancelResult is set even when the payload is skipped or the response data is
                    // null.
                    viewModel.cancelResult.value = data
                }
                is ApiResult.Error -> {
                    viewModel.setErrorState(result, "postOrdersDetailByOrderDetailIdCancel")
                }
            }
        }
    }
}
