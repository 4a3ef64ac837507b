/*
 * Checks through productRepository.writeQna whether a review may be written for an ordered product
 * and turns the answer into an effect. A true is_available opens the review write page with
 * product, seller and delivery fields. Any other value shows the error dialog built by
 * ProductReviewMapper, and a failed call shows a toast with the error's display message.
 */
package delivery

import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import app.search.ProductQuery
import app.model.response.OrderDetailBean
import app.model.response.ReviewIsAvailableData
import seller.SellerEntity
import core.base.ToastEvent
import kotlinx.coroutines.launch

fun DeliveryListViewModel.getProductsReviewsIsAvailable(
    product: OrderDetailBean.DeliveryStatus.DeliveryProductData.ProductItem?,
    requestBuilder: ProductQuery,
    productId: String?,
    reviewItem: OrderDetailBean.DeliveryStatus.DeliveryProductData?,
    orderItem: SellerEntity?
) {
    viewModelScope.launch {
        // The product id may be null here; the query params are passed exactly as the caller built
        // them.
        productRepository.writeQna(product?.id, requestBuilder.params)
            .systemError()
            .collect { result ->
                when (result) {
                    is ApiResult.Success<*> -> {
                        (result.data as ReviewIsAvailableData?)?.data?.is_available.let { reviewAvailable ->
                            if (reviewAvailable == true) {
                                // When any of the three is null nothing is sent, so a true answer
                                // can end without any visible effect.
                                if (!arrayOf(productId, reviewItem, orderItem).contains(null)) {
                                    val availableProductId = productId!!
                                    val availableReviewItem = reviewItem!!
                                    val availableOrderItem = orderItem!!
                                    sendEffect {
                                        // Product fields stay nullable, while the ids taken from
                                        // orderItem and reviewItem come from the checked values.
                                        DeliveryOrderEffect.DialogEffect.PageReviewWrite(
                                            availableProductId,
                                            product?.parentId,
                                            product?.optionName,
                                            availableOrderItem.id,
                                            product?.imageThumbnailUrl,
                                            product?.name,
                                            availableOrderItem.section_group?.id,
                                            availableOrderItem.type?.name,
                                            availableOrderItem.type?.id,
                                            availableOrderItem.is_partner,
                                            availableReviewItem.shippingType,
                                            availableReviewItem.orderNo,
                                            availableReviewItem.id
                                        )
                                    }
                                }
                            } else {
                                // Reached when is_available is false or null, or the data itself
                                // is null; the cast only restores the type lost by the Success<*>
                                // check.
                                @Suppress("UNCHECKED_CAST")
                                sendEffect(ProductReviewMapper(result as ApiResult<ReviewIsAvailableData>))
                            }
                        }
                    }
                    is ApiResult.Error -> sendCommonEffect(ToastEvent.ToastMessage(result.displayMessage))
                }
            }
    }
}
