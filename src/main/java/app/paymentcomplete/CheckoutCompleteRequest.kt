/*
 * Loads the completed order for the view model's checkout id. On success it publishes the order to
 * the checkoutComplete state, starts the header loads and sends the order analytics. Before
 * sending, it fills each pending tracking event with values from the order: the first-purchase
 * flag, the order code, and order-detail ids matched by product id. Errors go to the view model's
 * error state.
 */
package app.paymentcomplete

import app.model.ApiResult
import app.model.response.CheckOutCompleteData
import org.json.JSONArray

class CheckoutCompleteRequest(
    private val viewModel: CompletePaymentViewModel
) {
    suspend fun run() {
        with(viewModel) {
            viewModel.checkoutApi.fetchOrderById(viewModel.checkOutId)
                .loading()
                .systemError()
                .collect {
                // Other result kinds are ignored. enableMoreToLoad(false) runs on any success,
                // even when the body holds no order detail.
                if (it is ApiResult.Success<*>) {
                    (it.data as? CheckOutCompleteData)?.data?.let { detail ->
                        viewModel.getHeaderData()
                        viewModel.uiState.checkoutComplete.sendState(
                            DetailConstantMapper(detail)
                        )

                        val isFirst: Boolean = detail.is_first_purchase
                        val orderCd: String? = detail.order_cd
                        val orderDetails = detail.order_details
                        viewModel.trackingData?.apply {
                            payload["\uccab\uc8fc\ubb38\uc5ec\ubd80"] = isFirst
                            send()
                        }

                        // Each item event gets the order code, if there is one. If the payload
                        // value it compares with product ids matches a product in order_details,
                        // it also gets that detail's id. Items with no match are still sent.
                        viewModel.items?.forEach { item ->
                            orderCd?.let { item.payload["\uc8fc\ubb38\ubc88\ud638"] = orderCd }

                            (item.payload["\uc0c1\ud488\ubc88\ud638"] as String?)?.let { i ->
                                val detailCode = orderDetails.find { it.product?.id == i }?.id
                                if (detailCode != null) {
                                    item.payload["\uc8fc\ubb38\uc0c1\uc138\ubc88\ud638"] = detailCode
                                }
                            }
                            item.send()
                        }

                        viewModel.appsFlyerData?.apply {
                            // contentId must be JSON array text whose elements are objects. Each
                            // object whose af_content_id equals an order product id (or "-1" for a
                            // detail with no product) gets the product's parent id and an
                            // af_order_detail_id. The array is then written back.
                            val arr = JSONArray(contentId)
                            for (k in 0 until arr.length()) {
                                arr.getJSONObject(k).apply {
                                    val detailCode = orderDetails.find {
                                        it.product?.id ?: "-1" == this["af_content_id"]
                                    }
                                    if (detailCode != null) {
                                        put("af_content_id", detailCode.product?.parent_id)
                                        put("af_order_detail_id", detailCode.code)
                                    }
                                }
                            }

                            contentId = arr.toString()
                            contentType = orderCd
                            this.isFirst = isFirst
                            track()
                        }
                    }
                    viewModel.enableMoreToLoad(false)
                } else if (it is ApiResult.Error) {
                    viewModel.setErrorState(it)
                }
            }
        }
    }
}
