/*
 * Submits the current cart selection and reacts to the result. The view model builds the cart body
 * and its order repository returns a result flow. That flow passes through the view model's
 * system-error and loading-dialog operators before each value reaches a private handler. On
 * success the handler sends the add-cart and dismiss effects and records a tracking payload. When
 * product data is present it also fills and tracks an add-to-cart analytics event. On error it
 * sends a global toast.
 */
package com.zenvarel.app.page.product_compose

import app.model.response.CartCountData
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import app.event.AppEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import logging.Logger
import app.navigation.ActivityEventHandler
import app.model.ApiResult
import org.koin.core.component.get

/**
 * 장바구니 담기 Request
 * */
internal class RequestAddCartSuspend(
    private val viewModel: ProductComposeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val cartBody = viewModel.buildCartBody()
        val addCartFlow = viewModel.orderRepository.submitCart(cartBody)
        with(viewModel) {
            // The operators are extensions declared in the view model, hence the with block;
            // collectLatest cancels an unfinished handler call when a newer value arrives.
            addCartFlow.systemError()
                .dialogLoading()
                .collectLatest(AddCartResultSuspend(viewModel))
        }
    }

    private class AddCartResultSuspend(
        private val viewModel: ProductComposeViewModel
    ) : suspend (Any?) -> Unit {

        override suspend fun invoke(value: Any?) {
            // Only Success and Error are handled; any other value passes with no action.
            when (value) {
                is ApiResult.Success<*> -> {
                    (value.data as CartCountData?)?.also {
                        // 장바구니 담기 결과값 반환
                        val cartCountData = it.data
                        // A success whose data or inner entity is null does nothing: no effect, no
                        // dismissal, no analytics.
                        cartCountData?.also { cartCount ->
                            viewModel.sendEffect(ProductComposeEffect.CartEffect.AddCart(cartCountData = cartCount))
                            viewModel.sendEffect(ProductComposeEffect.ViewAction.DismissAction)
                            viewModel.fillTrackingPayload(event = TrackingEvent.ClickEvent.ProductDetailEvent.ProductDetailCartEvent)
                            viewModel.uiState.run {
                                // Analytics are skipped when this view-model extension yields no
                                // product data.
                                with(viewModel) { productData.value() }?.also { productData ->
                                    // 장바구니 담기
                                    AnalyticsEvent.AddToCartEvent.instance.also { addToCartEvent ->
                                        addToCartEvent.attributes["af_currency"] = "KRW"
                                        productData.id?.let { addToCartEvent.attributes["af_content_id"] = it }
                                        productData.seller?.name?.let { addToCartEvent.attributes["af_store_name"] = it }
                                        addToCartEvent.attributes["af_content_name"] = productData.name

                                        // Price is text and only a parsable value is sent: "12000"
                                        // becomes 12000.0, while "12,000" gives null and leaves
                                        // af_price unset.
                                        productData.price.toFloatOrNull()
                                            ?.let { addToCartEvent.attributes["af_price"] = it }

                                        // Uses the first category hierarchy whose type is the
                                        // string "2"; if none matches, the attribute is not set.
                                        productData.categoryHierarchies?.find { option ->
                                            option.type == "2"
                                        }?.name?.also { addToCartEvent.attributes["af_content_type"] = it }

                                        // union returns a set, so an option present in both lists
                                        // counts once; two selection options plus one distinct
                                        // essential option give af_quantity 3.
                                        val combinedOptions =
                                            with(viewModel) { selectedSelectionOptionList.value() }.union(
                                                with(viewModel) { selectedEssentialOptionList.value() }
                                            )

                                        addToCartEvent.attributes["af_quantity"] = combinedOptions.size
                                        addToCartEvent.track()
                                    }
                                }
                            }
                        }
                    }
                }

                is ApiResult.Error -> {
                    Logger.e("장바구니 담기 실패1")
                    // Meta code 7050 selects the minimum purchase quantity message; any other or
                    // missing code selects the general failure message.
                    viewModel.get<ActivityEventHandler>()
                        .sendGlobalEvent(
                            AppEvent.DeprecatedToastEvent(
                                msg = if (value.meta?.code == 7050)
                                    "최소 구매 수량을 충족하지 않습니다."
                                else "장바구니 담는데 실패했습니다."
                            )
                        )
                }
            }
        }
    }
}
