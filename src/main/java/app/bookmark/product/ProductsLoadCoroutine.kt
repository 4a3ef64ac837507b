/*
 * Loads the next page from fetchUsersSelfProducts, starting at the current list size, and applies
 * it. Every returned product is marked as a bookmark in the local database, and then
 * productApiDataList is reduced with ReplaceItemsUpdate. Paging stays enabled only for a full
 * page, and an error goes to setErrorState.
 */
package app.bookmark.product

import app.model.ApiResult
import app.model.response.ProductListData
import com.airbnb.epoxy.m0_2
import com.zenvarel.app.base.database.table.BookMarkDataTable

class ProductsLoadCoroutine(private val viewModel: ProductListViewModel) {
    class ProductsStateCoroutine(private val viewModel: ProductListViewModel) : suspend (ApiResult<*>?) -> Unit {
        override suspend fun invoke(p1: ApiResult<*>?) {
            if (p1 is ApiResult.Success<*>) {
                (p1.data as ProductListData?)?.data?.let {
                    // Each product is written with isBook true and the PRODUCT type before the
                    // state update, so the bookmark table is updated first.
                    it.forEach { product ->
                        viewModel.dataManager.localDatabase.bookMarkTable.updateBookmark(
                            id = product.productId,
                            isBook = true,
                            type = BookMarkDataTable.BookMarkType.PRODUCT
                        )
                    }
                    viewModel.sendState(
                        state = viewModel.currentState().productApiDataList,
                        reducer = ReplaceItemsUpdate(viewModel, it)
                    )

                }
                // A full page of 30 items means more may follow
                viewModel.enableMoreToLoad(isEnable = ((p1.data as ProductListData?)?.data?.size
                    ?: 0) >= 30)
            } else if (p1 is ApiResult.Error) {
                viewModel.setErrorState(p1)
            }
        }
    }

    suspend operator fun invoke() {
        val productItemsUpdatedList =
            viewModel.value(viewModel.currentState().productApiDataList)
        val requestFilter = viewModel.buildRequestFilter(offSet = productItemsUpdatedList.size)
        m0_2.w(
            viewModel.systemError(viewModel.loading(viewModel.repository.fetchUsersSelfProducts(requestFilter))),
            ProductsStateCoroutine(viewModel)
        )
    }
}
