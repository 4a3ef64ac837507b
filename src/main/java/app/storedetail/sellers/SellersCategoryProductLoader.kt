/*
 * Fetches products for the selected category of this store, filtered by the current filter params,
 * and appends each successful page to the category product list. The collector mirrors the
 * all-category one, except that it leaves isEnabled alone. It tracks load-more, signals idle on a
 * first page and sets an error state on failure.
 */
package app.storedetail.sellers

import app.model.ApiResult
import app.model.response.ProductListData
import com.zenvarel.app.page.store_detail_frag.StoreProductsViewModel
import com.zenvarel.app.page.store_detail_frag.StoreProductsViewModel.Companion.buildFilterParams
import core.base.UiEvent

/**
 * Loads products for the currently selected category.
 */
class SellersCategoryProductLoader(private val viewModel: StoreProductsViewModel) {
    /**
     * Starts the product loading flow.
     */
    suspend fun load() = with(viewModel) {
        // The request identifies the category by the selected category's id, rendered as a string.
        val categoryId    = value(state.selectedCategory).id.toString()
        val requestFilter = buildFilterParams()

        val requestParam = launchArgs.fetchSellersCategoriesProducts(
            storeId, categoryId, requestFilter)
        requestParam.loading().systemError()
            .collect(SellersCategoryProductCollector(viewModel)::collect)
    }

    /**
     * Collects the flow and updates state.
     */
    class SellersCategoryProductCollector(private val viewModel: StoreProductsViewModel) {
        suspend fun collect(stateValue: Any?) {
            when(stateValue){
                is ApiResult.Success<*> -> {
                    // The size is taken before appending, so a value of 0 marks the first page for
                    // this list.
                    val currentItemCount = viewModel.value(viewModel.state.categoryProducts).size

                    // A null response body or a null data list counts as an empty page.
                    val productList = (stateValue.data as ProductListData?)?.data ?: emptyList()

                    viewModel.addAll(viewModel.state.categoryProducts, productList)

                    // For example, a page of 0 products disables load-more, while a page of 12
                    // enables it.
                    viewModel.enableMoreToLoad(productList.isNotEmpty())

                    // Idle is signalled only when the list started empty, that is, on the first
                    // page.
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
