/*
 * Runs the second-section request for the view model's product and reacts to each result: an error
 * sets the error state, and non-null data fills the best products and section data, saves the id
 * and starts category loading.
 */
package app.product.detail2

import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.model.response.ProductDetailData

// Loads the second product section, then updates the seller's best products, the section data and the stored product id
class RequestProductsSection2(private val viewModel: ProductDetailViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            initialParams.fetchProductsSection2(productId).loading().systemError()
        }.collectLatest {
            when (it) {
                is ApiResult.Error -> viewModel.setErrorState(it)
                is ApiResult.Success<*> -> (it.data as ProductDetailData?)?.also { data ->
                    with(viewModel) { viewState.bestProducts sendState {
                        val seller = data.info.seller
                        // Brand info is copied onto the seller first; without a seller, best
                        // products become empty.
                        seller?.brandInfoData = data.info.brandInfoData
                        seller?.best_products ?: emptyList()
                    } }
                    with(viewModel) { viewState.productItemSection2 sendState { data } }
                    // A null id is saved as -1.
                    viewModel.dataManager.repository.preferences.edit().putInt("product_id", data.info.id?.toInt() ?: -1).apply()
                    // Started in viewModelScope, so a cancelled collector block doesn't cancel
                    // loading.
                    viewModel.viewModelScope.launch { ProductDetailCategoryLoader(viewModel).load() }
                }
            }
        }
    }
}
