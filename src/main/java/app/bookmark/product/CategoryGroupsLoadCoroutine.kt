/*
 * Loads the first page of the category product list from offset 0 and applies the reply. Products
 * go to onItemsLoaded, and an empty or missing product list clears productApiDataList. An error
 * goes to setErrorState. invoke builds the request and hands it, with a fresh handler, to m0_2.w.
 */
package app.bookmark.product

import app.model.ApiResult
import app.model.response.ProductListData
import app.model.response.ProductListResponse
import com.airbnb.epoxy.m0_2

class CategoryGroupsLoadCoroutine(private val viewModel: ProductListViewModel) {
    class CategoryGroupsStateCoroutine(private val viewModel: ProductListViewModel) : suspend (ApiResult<*>?) -> Unit {
        /**
         * Reducer that ignores the current list and always returns an empty one.
         */
        object ClearCategoryListLambda : (List<ProductListData.CouponProduct>) -> List<ProductListData.CouponProduct> {
            override fun invoke(p1: List<ProductListData.CouponProduct>): List<ProductListData.CouponProduct> =
                emptyList<ProductListData.CouponProduct>()
        }

        override suspend fun invoke(p1: ApiResult<*>?) {
            if (p1 is ApiResult.Success<*>) {
                val categoryFilter = viewModel.value(viewModel.currentState().productFilter)
                // A successful reply is applied only while a product filter is set; with a null
                // filter it is dropped and state is left as is.
                if (categoryFilter != null) {
                    val chunkVal = (p1.data as ProductListResponse?)?.data?.products
                    if (chunkVal == null || chunkVal.isEmpty()) {
                        viewModel.sendState(viewModel.currentState().productApiDataList, ClearCategoryListLambda)
                    } else {
                        viewModel.onItemsLoaded(
                            newItems = chunkVal
                        )
                    }

                }
            } else if (p1 is ApiResult.Error) {
                viewModel.setErrorState(p1)
            }
        }
    }

    suspend operator fun invoke() {
        val requestFilter = viewModel.buildRequestFilter(offSet = 0)
        m0_2.w(
            viewModel.repository.fetchCategoryList(requestFilter),
            CategoryGroupsStateCoroutine(viewModel)
        )
    }
}
