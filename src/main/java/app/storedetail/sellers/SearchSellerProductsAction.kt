/*
 * Runs a keyword search over one store's products and adds each successful result to the searched
 * product list, while error results go to the error state.
 */
package app.storedetail.sellers

import app.model.ApiResult
import app.model.response.ProductListData
import com.zenvarel.app.page.store_detail_frag.StoreProductsViewModel
import com.zenvarel.app.page.store_detail_frag.StoreProductsViewModel.Companion.buildRankingParams

internal suspend fun StoreProductsViewModel.searchSellerProductsAction() {
    val api = launchArgs
    val keyword = value(state.searchedKeyword)
    val rankingData = buildRankingParams()

    val searchProductsFlow = api.fetchSearchSellersProducts(
        storeId,
        keyword,
        rankingData,
    ).loading().systemError()
    searchProductsFlow.collect { result ->
        if (result is ApiResult.Success<*>) {
            // A null payload, or one whose data is null, falls back to an empty list.
            val apiResult = result.data as ProductListData?

            val products = apiResult?.data
                ?: emptyList()

            // Results are appended, so repeated calls add pages to searchedProducts.
            state.searchedProducts.addAll(products)
            // An empty page turns off further loading, and a non-empty one keeps it on.
            enableMoreToLoad(products.isEmpty().not())
        } else if (result is ApiResult.Error) {
            setErrorState(result)
        }
    }
}
