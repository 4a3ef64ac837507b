/*
 * Fetches this store's seller products across all categories, using the current filter params.
 * Each successful page is appended to the category product list. The collector then updates the
 * load-more flag, clears isEnabled, and signals idle on a first page. A failed response sets an
 * error state instead.
 */
package app.storedetail.sellers

import app.model.ApiResult
import app.model.response.SellerProducts
import com.zenvarel.app.page.store_detail_frag.StoreProductsViewModel
import com.zenvarel.app.page.store_detail_frag.StoreProductsViewModel.Companion.buildFilterParams
import core.base.UiEvent

class SellersAllCategoryProductsLoader(private val viewModel: StoreProductsViewModel){
    suspend fun load() = with(viewModel) {
        val requestParam = launchArgs.fetchSellersProducts(storeId, buildFilterParams())

        requestParam.loading().systemError()
            .collect(SellersAllCategoryProductsCollector(viewModel)::collect)
    }

    class SellersAllCategoryProductsCollector(private val viewModel: StoreProductsViewModel) {
        suspend fun collect(stateValue: Any?) {
            when(stateValue){
                is ApiResult.Success<*> -> {
                    // The count is read before addAll, so it reflects the list as it was before
                    // this page; a value of 0 means this is the first page.
                    val currentItemCount = viewModel.value(viewModel.state.categoryProducts).size

                    // A null body or null data is treated as an empty page.
                    val productList = (stateValue.data as SellerProducts?)?.data ?: emptyList()

                    viewModel.addAll(viewModel.state.categoryProducts, productList)

                    // An empty page turns further loading off, and any non-empty page keeps it on.
                    viewModel.enableMoreToLoad(productList.isNotEmpty())

                    if(viewModel.isEnabled){
                        viewModel.isEnabled = false
                    }
                    // The idle event goes out only when the list was empty beforehand: with 0
                    // items and then 20 arriving it is sent, but with 20 items and then 20 more it
                    // is not.
                    if(currentItemCount == 0){
                        viewModel.sendCommonEvent(UiEvent.IdleEvent.IdleState)
                    }
                }
                is ApiResult.Error -> viewModel.setErrorState(stateValue)
                else -> Unit
            }
        }
    }
}
