package app.storedetail.sellers

import app.model.ApiResult
import app.model.response.SellerProducts
import com.airbnb.epoxy.w
import com.zenvarel.app.page.store_detail_frag.StoreDetailViewModel
import core.base.UiEvent

class SellersAllCategoryProductsLoader(private val viewModel: StoreDetailViewModel){
    suspend fun load(){
        val requestParam = viewModel.launchArgs.updateReview(viewModel.storeId, StoreDetailViewModel.buildFilterParams(viewModel))

        viewModel.systemError(viewModel.loading(requestParam))
            .w(SellersAllCategoryProductsCollector(viewModel)::collect)
    }

    class SellersAllCategoryProductsCollector(private val viewModel: StoreDetailViewModel) {
        suspend fun collect(stateValue: ApiResult<SellerProducts>) {
            when(stateValue){
                is ApiResult.Success -> {
                    // Read before addAll, so zero means this response is the first page of the
                    // list.
                    val currentItemCount = viewModel.value(viewModel.state.listHolder).size

                    val productList = stateValue.data?.data ?: emptyList()

                    viewModel.addAll(viewModel.state.listHolder, productList)

                    // An empty page turns further loading off; any non-empty page turns it on.
                    viewModel.enableMoreToLoad(productList.isNotEmpty())

                    if(viewModel.isEnabled){
                        viewModel.isEnabled = false
                    }
                    // The idle event is sent only after the first page, not on appends.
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
