/*
 * Fetches the store's seller metadata and, on success, pushes the seller into the view model's
 * seller state. Loading and system-error handling are chained before collection, and the collector
 * itself reacts only to success.
 */
package app.storedetail.sellers

import app.model.ApiResult
import app.model.response.SellerMetaData
import com.zenvarel.app.page.store_detail_frag.StoreProductsViewModel

/**
 * Loads seller metadata.
 */
class SellersMetaLoader(private val viewModel: StoreProductsViewModel) {
    /**
     * Starts the metadata fetching flow.
     */
    suspend fun load() = with(viewModel) {
        val requestParam = launchArgs.fetchSellersMeta(storeId)

        requestParam.loading().systemError()
            .collect(SellersMetaCollector(viewModel)::collect)
    }

    /**
     * Collects metadata and updates state.
     */
    class SellersMetaCollector(private val viewModel: StoreProductsViewModel) {
        suspend fun collect(stateValue: Any?) {
            // Errors and any other emitted values fall through to the else branch without changing
            // state.
            when(stateValue){
                is ApiResult.Success<*> -> {
                    // A missing body or null seller data returns early and leaves the current
                    // seller state untouched.
                    val seller = (stateValue.data as SellerMetaData?)?.data ?: return

                    viewModel.sendState(viewModel.state.seller){seller}
                }
                else -> Unit
            }
        }
    }
}
