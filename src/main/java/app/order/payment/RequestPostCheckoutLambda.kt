/*
 * Places an order through the view model's order API and reacts to the result. The request flow
 * shows a loading dialog and system error handling before it is collected. On success the checkout
 * data is stored on the view model, and the code then either saves the fast pay type or asks for
 * the payment screen. On error an error effect is sent, and some codes also trigger a refresh.
 */
package app.order.payment

import app.checkout.state.CheckoutEffect
import app.model.ApiResult
import app.model.response.CheckOutData
import kr.co.quavorix.design_system.domain.seoul.model.request.OrderBody

class RequestPostCheckoutLambda(
    private val viewModel: OrderPaymentViewModel,
    private val orderBody: OrderBody?
) : suspend () -> Unit {
    override suspend fun invoke() {
        // dialogLoading and systemError are member extensions of the view model
        val flow = with(viewModel) {
            viewModel.orderApi.placeOrder(orderBody)
                .dialogLoading("결제 요청중입니다.")
                .systemError()
        }

        // Collecting the flow is what starts the request, and this call suspends until the flow
        // completes.
        flow.collect { baseResponse ->
            when (baseResponse) {
                is ApiResult.Success<*> -> {
                    (baseResponse.data as? CheckOutData)?.data?.let { data ->
                        viewModel.redirectInfo = data

                        // A null order body makes this comparison false, so the payment screen
                        // branch runs.
                        if (orderBody?.settlementPrice == 0.0) {
                            viewModel.saveFastPayType()
                        } else {
                            // No payment effect is sent when the stored order data or its pay type
                            // is null; a null checkout id becomes an empty string.
                            viewModel.value(
                                viewModel.stateKeys.orderTemporary
                            )?.data?.typePay?.let {
                                viewModel.sendEffect {
                                    CheckoutEffect.PaymentEffect.RequestPaymentActivity(
                                        checkOutId = data.checkoutId.orEmpty(),
                                        paymentType = it
                                    )
                                }
                            }
                        }
                    }
                }

                is ApiResult.Error -> {
                    // The error effect carries the meta code, or -1 when the meta or its code is
                    // null, together with the display message.
                    baseResponse.message.also {
                        viewModel.sendEffect(CheckoutEffect.Error(
                            baseResponse.meta?.code?:-1,
                            baseResponse.displayMessage
                        ))
                    }
                    // The view model is refreshed only when the meta code equals 3028; the value
                    // of this chain is not used.
                    baseResponse.meta?.takeIf {
                        it.code == 3028
                    }?.takeIf {
                        viewModel.onRefresh()
                        true
                    }

                }
                else -> {}
            }
        }
    }
}
