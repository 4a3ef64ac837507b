/*
 * Fetches a store's seller, events, categories and product count in one flow and writes a success
 * result into the view model state step by step. The loader collects the flow and hands each
 * result to a new SellerStateCollector. That collector updates the seller, events, count and
 * category list in order, requests a scroll to the header, refreshes a stored product count record
 * and finally enables further loading. Error results go to the view model's error state; other
 * results are ignored.
 */
package com.zenvarel.app.page.store_detail_frag

import kotlinx.coroutines.flow.collectLatest
import app.model.response.SellerProductsWithCategoryData
import app.model.ApiResult as Result
import seller.SellerEntity

/**
 * Loads the seller with its events, categories and product count in a single call
 * and applies the result to the view model's state.
 */
internal class SellersProductsLoader(
    private val viewModel: StoreProductsViewModel
) {
    suspend fun getSellersProductsWithSeller() = with(viewModel) {
        // collectLatest cancels an emit still running when a newer result arrives, so a later
        // result can interrupt a partial state update.
        launchArgs.fetchSellersProductsFirst(storeId).loading().systemError().collectLatest { result ->
            SellerStateCollector(viewModel).emit(result)
        }
    }

    /**
     * Handles the single API response with seller + events + categories.
     */
    class SellerStateCollector(
        private val viewModel: StoreProductsViewModel
    ) {
        suspend fun emit(result: Any?) {
            if (result is Result.Success<*>) {
                val data = (result.data as SellerProductsWithCategoryData?)?.data
                val appState = viewModel.state

                // 1. Apply seller detail + brand info
                viewModel.sendState(
                    appState.seller,
                    ApplyDetailState(data)
                )

                // 2. Apply events
                viewModel.addAll(
                    appState.eventsList,
                    data?.events ?: listOf()
                )

                // 3. Apply product count + default filter + categories
                viewModel.sendState(
                    appState.categoryProductsTotalCount,
                    ApplyDetailCount(data)
                )
                // The default filter is appended before the response categories, so it precedes
                // them in the list.
                viewModel.add(
                    appState.categoryList,
                    viewModel.createDefaultSellerFilter()
                )
                viewModel.addAll(
                    appState.categoryList,
                    data?.categories ?: listOf()
                )

                // 4. Scroll to the header
                viewModel.sendEffect(FilterAction.ScrollAction.ScrollToKey("Header"))

                // 5. Update stored ProductCountData
                val seller = viewModel.value(appState.seller)
                // The stored count record is refreshed only when a record exists for this seller,
                // the seller is a store seller and the stored previous count is nonzero.
                seller?.let {
                    viewModel.dataManager.helper.fifthTable.findBySellerId(it.id)?.let { productCountData ->
                        if (it.isStoreSeller() && productCountData.prevProductCount != 0) {
                            val productCountDao = viewModel.dataManager.helper.fifthTable
                            val latestCountData = productCountDao.findBySellerId(it.id)
                            latestCountData?.let { countData ->
                                countData.prevProductCount = it.product_count
                                countData.setSaveDate(System.currentTimeMillis())
                            }
                            // Save failures are printed and swallowed, so enableMoreToLoad still
                            // runs.
                            try {
                                productCountDao.getDao().createOrUpdate(latestCountData)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                viewModel.enableMoreToLoad(true)
            } else if (result is Result.Error) {
                viewModel.setErrorState(result)
            }
        }

        /**
         * Applies seller detail data from the combined API response.
         */
        class ApplyDetailState(private val data: SellerProductsWithCategoryData.DataBean?) : (SellerEntity?) -> SellerEntity? {
            /**
             * Ignores the current seller and returns the response seller with its brand info
             * attached; a null response yields null.
             */
            override fun invoke(sellerEntity: SellerEntity?): SellerEntity? {
                val result = data?.seller
                result?.brandInfoData = data?.brandInfoData
                return result
            }
        }

        class ApplyDetailCount(private val data: SellerProductsWithCategoryData.DataBean?) : (Int?) -> Int {
            /**
             * Returns the response seller's active product count, or 0 when the data or the seller
             * is null.
             */
            override fun invoke(currentCount: Int?): Int {
                val result = data?.seller
                result?.brandInfoData = data?.brandInfoData
                return result?.active_product_count ?: 0
            }
        }
    }
}
