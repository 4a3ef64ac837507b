package app.storedetail.sellers

import app.model.ApiResult
import app.model.response.ProductListData
import com.airbnb.epoxy.m0_2
import com.zenvarel.app.page.store_detail_frag.StoreDetailViewModel

internal suspend fun StoreDetailViewModel.searchSellerProductsAction() {
    val api = repository
    val keyword = value(state.searchedKeyword)
    val rankingData = buildRankingParams()

    val searchProductsFlow = api.getSearchedProducts(
        storeId,
        keyword,
        rankingData,
    ).loading().systemError()
    m0_2.w(searchProductsFlow) { result ->
        if (result is ApiResult.Success) {
            // A null body is treated as an empty page.
            val apiResult = result.data as ProductListData?

            val products = apiResult?.products
                ?: emptyList()

            // Results are appended to the list, never replacing it.
            state.searchedProducts.addAll(products)
            // An empty page turns off further loading.
            enableMoreToLoad(products.isEmpty().not())
        } else if (result is ApiResult.Error) {
            setErrorState(result)
        }
    }
}
