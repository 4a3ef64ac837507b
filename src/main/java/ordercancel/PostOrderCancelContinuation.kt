package ordercancel

import product.analytics.OrderPayloadBuilder
import kotlinx.coroutines.flow.collectLatest
import app.model.response.DeliveryListData
import app.model.response.OrderCancelResponse
import app.model.response.OrderRequestCancelData
import app.model.ApiResult
import seller.SellerEntity
import app.tracking.PageInfo

class PostOrderCancelContinuation(
    private val viewModel: OrderCancelPriceViewModel
) {
    suspend operator fun invoke() {
        val orderApi = viewModel.orderApi
        val orderDetailId = viewModel.orderDetailsEntity?.id
        val bankName = viewModel.selectedBank.value?.id
        val name = viewModel.bankUser.value
        val number = viewModel.accountNumber.value
        val etc = viewModel.selectedReason?.detailText
        val reason = viewModel.selectedReason?.id
        // The consent flag is sent as true only where the consent is shown and given. A null
        // value counts as false.
        val isCancel = if (viewModel.showPrivacyAgreement) {
            viewModel.agreed.value ?: false
        } else {
            false
        }

        val result = orderApi.requestCardPayment(
            orderDetailId,
            bankName,
            // The data source takes the account number before the holder's name.
            number,
            name,
            etc,
            reason,
            isCancel
        )

        // The result passes through the dialog loader and then the system-error wrapper.
        // collectLatest cancels any handle still running when a new value arrives.
        viewModel.systemError(viewModel.dialogLoading(result))
            .collectLatest {
                PostOrderCancelResultHandler(viewModel).handle(it)
            }
    }

    private class PostOrderCancelResultHandler(
        private val viewModel: OrderCancelPriceViewModel
    ) {
        suspend fun handle(result: Any?) {
            when (result) {
                is ApiResult.Success<*> -> {
                    val data = result.data as OrderCancelResponse?
                    val postData: OrderRequestCancelData.DataBean? = viewModel.cancelData.value
                    val detailBase: DeliveryListData.DataEntity? = viewModel.dataEntity
                    // The payload is only sent when both the cancel data and the delivery detail are present
                    if (postData != null && detailBase != null) {
                        // These are non-null here because of the contains check above.
                        val bean: OrderRequestCancelData.DataBean = postData!!
                        val detail: DeliveryListData.DataEntity = detailBase!!
                        val resultBean = data?.data?.cancel

                        val builder = OrderPayloadBuilder(PageInfo.OrderPartialCancel).apply {
                            // Missing amounts in the response are reported as 0.
                            cancelAmount = resultBean?.product_price ?: 0
                            cardRefundAmount = data?.data?.refund?.total_price?.toIntOrNull() ?: 0
                            orderNumber = detail.code
                            val products: MutableList<SellerEntity> = mutableListOf()
                            products.addAll(detail.normal.data)
                            products.addAll(detail.today.data)
                            // Regular and today-delivery lines are reported together. A missing item
                            // adds "" and 0, so ids, names and quantities stay the same length.
                            products.forEach { seller ->
                                seller.order_details.forEach { product ->
                                    this.productNumberList += product.product?.id ?: ""
                                    this.productNameList += product.product?.name ?: ""
                                    addOptionNames(product.product?.optionName ?: "")
                                    productQtyList += product.product?.qty ?: 0
                                }
                            }
                            paymentExpectedAmount = bean.cancel?.total_price ?: 0
                            paymentType = bean.cancel?.method ?: ""
                            productCouponRefundAmount = bean.cancel?.coupon_price ?: 0
                            pointRefundAmount = bean.cancel?.point ?: 0
                            // Spaces are removed from the reason. This is null when no reason is
                            // selected.
                            cancelReason = viewModel.selectedReason?.text?.replace(" ", "")

                        }
                        builder.buildPayload()
                    }
                    // cancelResult is set even when the payload is skipped or the response data is
                    // null.
                    viewModel.cancelResponse.value = data
                }
                is ApiResult.Error -> {
                    viewModel.setErrorState(result, "postOrdersDetailByOrderDetailIdCancel")
                }
            }
        }
    }
}
