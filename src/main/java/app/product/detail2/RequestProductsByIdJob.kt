/*
 * Fetches a product by id and name, with loading and system-error handling attached. On success it
 * saves the product as recent, hands it to the parent through an effect, and writes seller, notes,
 * tags and the whole response into view state. An error result goes to setErrorState.
 */
package app.product.detail2

import app.model.ApiResult
import app.model.response.MenuItemData

class RequestProductsByIdJob(
    private val viewModel: ProductDetailViewModel,
) {
    suspend operator fun invoke() {
        with(viewModel) {
            initialParams.fetchProductsSection1(
                productId,
                productName,
            ).loading().systemError()
        }.collect {
            if (it is ApiResult.Success<*>) {
                // A null response or null data leaves optionGroup null, and that success is then
                // ignored.
                val optionGroup = ((it.data) as MenuItemData?)?.data
                // The block below runs only when optionGroup is not null.
                if (
                    !arrayOf<Any?>(optionGroup).contains(null)
                ) {
                    // The bare assertion smart-casts optionGroup to non-null for the lines below.
                    optionGroup!!
                    viewModel.dataManager.helper.thirdTable.saveRecentProduct(optionGroup)
                    viewModel.sendEffect {
                        ProductDetailEffect.SendProductDataToParent(
                            optionGroup,
                        )
                    }
                    with(viewModel) {
                        viewState.seller sendState { optionGroup.seller }
                        // Missing notes become an empty list.
                        viewState.codiProducts sendState { optionGroup.notes ?: emptyList() }
                        viewState.productItemSection1 sendState { _ -> it.data as MenuItemData? }
                        viewState.tags sendState { optionGroup.tags }
                    }
                }
            } else if (it is ApiResult.Error) {
                viewModel.setErrorState(it)
            }
        }
    }
}
