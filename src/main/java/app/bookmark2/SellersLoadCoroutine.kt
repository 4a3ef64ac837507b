/*
 * Fetches the next page of sellers and appends it to the view model's list. The request offset is
 * the number of sellers already held and the page size is 30. The collector adds each successful
 * page and records whether more pages may follow.
 */
package app.bookmark2

import app.model.ApiResult
import app.model.response.SellerListData
import app.search.ProductQuery
import kotlinx.coroutines.flow.collectLatest

class SellersLoadCoroutine(
    private val viewModel: BookmarkStoreViewModel,
) {
    suspend operator fun invoke() {
        with(viewModel) {
            viewModel.repository.fetchPointHistory(
                ProductQuery().apply {
                    // For example, with 60 sellers held the next request starts at offset 60.
                    setOffset(viewModel.value(viewModel.state.sellerList).size)
                    setIntParam(30, "limit")
                }.params,
            )
                .loading()
                .systemError()
                .collectLatest(SellersLoadCollector(viewModel))
        }
    }

    class SellersLoadCollector(
        private val viewModel: BookmarkStoreViewModel,
    ) : suspend (Any?) -> Unit {
        override suspend fun invoke(value: Any?) {
            when (value) {
                is ApiResult.Success<*> -> {
                    val data = (value.data as SellerListData?)
                    data?.data?.let { viewModel.addAll(viewModel.state.sellerList, it) }
                    // An empty or missing page turns further loading off.
                    viewModel.enableMoreToLoad((data?.data?.isNotEmpty() ?: false))
                }
                is ApiResult.Error -> {
                    viewModel.setErrorState(value)
                }
            }
        }
    }
}
