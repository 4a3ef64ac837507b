/*
 * Runs the same keyword search over a store's products, but this response also carries a total
 * count. The total is published first, then the products are appended.
 */
package app.storedetail.sellers

import app.model.ApiResult
import app.model.response.ProductListDataWithTotalCount
import com.zenvarel.app.page.store_detail_frag.StoreProductsViewModel
import com.zenvarel.app.page.store_detail_frag.StoreProductsViewModel.Companion.buildRankingParams

internal suspend fun StoreProductsViewModel.searchSellerProductsWithCountAction() {
    val api = launchArgs
    val keyword = value(state.searchedKeyword)
    val rankingData = buildRankingParams()

    val searchProductsFlow = api.fetchSearchSellersProductsWithCount(
        storeId,
        keyword,
        rankingData,
    ).loading().systemError()
    searchProductsFlow.collect { result ->
        if (result is ApiResult.Success<*>) {
            // Both the wrapper and its inner data may be null, and the products then default to an
            // empty list.
            val productListData = result.data as ProductListDataWithTotalCount?
            val apiResult = productListData?.data

            val products = apiResult?.products
                ?: emptyList()

            // If the inner data is missing, null is sent as the total, before the list changes.
            state.searchedTotalCount.sendState { apiResult?.total_count }
            state.searchedProducts.addAll(products)
            // Further loading stays on only while pages keep returning products.
            enableMoreToLoad(products.isEmpty().not())
        } else if (result is ApiResult.Error) {
            setErrorState(result)
        }
    }
}
