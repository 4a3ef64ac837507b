package app.storedetail.sellers

import app.model.ApiResult
import app.model.response.SellerMetaData
import com.airbnb.epoxy.w
import com.zenvarel.app.page.store_detail_frag.StoreDetailViewModel

/**
 * Loads seller metadata.
 */
class SellersMetaLoader(private val viewModel: StoreDetailViewModel) {
    /**
     * Starts the metadata fetching flow.
     */
    suspend fun load() {
        val requestParam = viewModel.launchArgs.fetchCategoryTree(viewModel.storeId)

        viewModel.systemError(viewModel.loading(requestParam))
            .w(SellersMetaCollector(viewModel)::collect)
    }

    /**
     * Collects metadata and updates state.
     */
    class SellersMetaCollector(private val viewModel: StoreDetailViewModel) {
        suspend fun collect(stateValue: ApiResult<SellerMetaData>) {
            // Errors and other states are ignored here, so a failed fetch sets no error state.
            when(stateValue){
                is ApiResult.Success -> {
                    // A missing body or seller returns early and leaves the holder unchanged.
                    val seller = stateValue.data?.data ?: return

                    viewModel.sendState(viewModel.state.sellerHolder){seller}
                }
                else -> Unit
            }
        }
    }
}
