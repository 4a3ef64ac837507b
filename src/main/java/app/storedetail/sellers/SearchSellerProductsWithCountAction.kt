package app.storedetail.sellers

import app.model.ApiResult
import app.model.response.ProductListDataWithTotalCount
import com.airbnb.epoxy.m0_2
import com.zenvarel.app.page.store_detail_frag.StoreDetailViewModel

internal suspend fun StoreDetailViewModel.searchSellerProductsWithCountAction() {
    val api = repository
    val keyword = value(state.searchedKeyword)
    val rankingData = buildRankingParams()

    val searchProductsFlow = api.getSearchedProductsWithCount(
        storeId,
        keyword,
        rankingData,
    ).loading().systemError()
    m0_2.w(searchProductsFlow) { result ->
        if (result is ApiResult.Success) {
            // Products and totalCount sit one level deeper, under data.
            val productListData = result.data as ProductListDataWithTotalCount?
            val apiResult = productListData?.data

            val products = apiResult?.products
                ?: emptyList()

            // The lambda yields null when the body or its data is absent.
            state.searchedTotalCount.sendState { apiResult?.totalCount }
            state.searchedProducts.addAll(products)
            // An empty page stops further loading, even if totalCount is higher.
            enableMoreToLoad(products.isEmpty().not())
        } else if (result is ApiResult.Error) {
            setErrorState(result)
        }
    }
}
