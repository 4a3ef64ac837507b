package app.storedetail.sellers

import app.model.ApiResult
import app.model.response.ProductListData
import com.airbnb.epoxy.w
import com.zenvarel.app.page.store_detail_frag.StoreDetailViewModel
import core.base.UiEvent

/**
 * Loads products for the currently selected category.
 */
class SellersCategoryProductLoader(private val viewModel: StoreDetailViewModel) {
    /**
     * Starts the product loading flow.
     */
    suspend fun load() {
        val categoryId    = viewModel.value(viewModel.state.categoryHolder).id.toString()
        val requestFilter = StoreDetailViewModel.buildFilterParams(viewModel)

        val requestParam = viewModel.launchArgs.fetchOptionPrice(
            viewModel.storeId, categoryId, requestFilter)
        viewModel.systemError(viewModel.loading(requestParam))
            .w(SellersCategoryProductCollector(viewModel)::collect)
    }

    /**
     * Collects the flow and updates state.
     */
    class SellersCategoryProductCollector(private val viewModel: StoreDetailViewModel) {
        suspend fun collect(stateValue: ApiResult<ProductListData>) {
            when(stateValue){
                is ApiResult.Success -> {
                    // Taken before addAll, so zero marks the first page of results.
                    val currentItemCount = viewModel.value(viewModel.state.listHolder).size

                    // A null body or null list counts as an empty page.
                    val productList = stateValue.data?.data ?: emptyList()

                    viewModel.addAll(viewModel.state.listHolder, productList)

                    // An empty page stops further paging; a non-empty one allows more.
                    viewModel.enableMoreToLoad(productList.isNotEmpty())

                    // Idle is signalled only for the first page, not for later appends.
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
