/*
 * Fetches the next page of the category product list, starting after the products already held,
 * through the loading and systemError wrappers, and then applies the reply. Products go to
 * onItemsLoaded, and the returned category groups replace categoryList. An empty page stops
 * further loading and clears the product list, and an error goes to setErrorState.
 */
package app.bookmark.product

import app.model.ApiResult
import app.model.response.ProductListData
import app.model.response.ProductListResponse
import com.airbnb.epoxy.m0_2

class CategoryGroupsRefreshCoroutine(private val viewModel: ProductListViewModel) {
    class CategoryGroupsRefreshStateCoroutine(private val viewModel: ProductListViewModel) : suspend (ApiResult<*>?) -> Unit {
        object ClearCategoryRefreshLambda : (List<ProductListData.CouponProduct>) -> List<ProductListData.CouponProduct> {
            override fun invoke(p1: List<ProductListData.CouponProduct>): List<ProductListData.CouponProduct> = emptyList()
        }

        override suspend fun invoke(p1: ApiResult<*>?) {

            if (p1 is ApiResult.Success<*>) {
                val categoryFilter = viewModel.value(viewModel.currentState().productFilter)
                // With a null product filter, a successful reply is ignored.
                if (categoryFilter != null) {
                    val chunkVal = (p1.data as ProductListResponse?)?.data?.products
                    // Null or empty products end paging: enableMoreToLoad(false) runs before the
                    // product list is cleared.
                    if (chunkVal == null || chunkVal.isEmpty()) {
                        viewModel.enableMoreToLoad(false)
                        viewModel.sendState(viewModel.currentState().productApiDataList, ClearCategoryRefreshLambda)
                    } else {
                        viewModel.onItemsLoaded(
                            newItems = chunkVal
                        )
                        // The "all" entry always comes first in the category list
                        (p1.data as ProductListResponse?)?.data?.categoryGroups?.let { response ->
                            val categories=response.toMutableList()
                            categories.add(0, viewModel.createAllCategoryGroup())
                            viewModel.sendState(
                                state = viewModel.currentState().categoryList,
                                reducer = ProductListStateLambda(categories)
                            )
                        }
                    }
                }
            } else if (p1 is ApiResult.Error) {
                viewModel.setErrorState(p1)
            }
        }
    }

    suspend operator fun invoke() {
        val productItemsUpdatedList =
            viewModel.value(viewModel.currentState().productApiDataList)
        // The offset equals the number of products already held, so with 20 loaded items the
        // request starts at offset 20.
        val requestFilter = viewModel.buildRequestFilter(offSet = productItemsUpdatedList.size)
        m0_2.w(
            viewModel.systemError(viewModel.loading(viewModel.repository.fetchCategoryList(requestFilter))),
            CategoryGroupsRefreshStateCoroutine(viewModel)
        )
    }
}
