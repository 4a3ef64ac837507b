package app.review2

import app.model.ApiResult
import app.model.response.UsersReviewWriteIsFirstData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * The writable-review tab's first page: the total count and the first lines (the query asks for
 * the total with embed=total-count).
 */
class LoadState(private val viewModel: ReviewListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val memberNo = viewModel.dataManager.repository.memberNo.orEmpty()
        @Suppress("UNCHECKED_CAST")
        val query = ReviewListViewModel.buildQueryParams(viewModel) as HashMap<String, String>
        val call = viewModel.repository.addWishItem(memberNo, query)
        viewModel.loading(viewModel.systemError(call)).collectLatest {
            when (it) {
                is ApiResult.Success<*> -> {
                    val data = (it.data as UsersReviewWriteIsFirstData?)?.data
                    val products = data?.products.orEmpty()
                    viewModel.reviewCountData.value = data?.totalCount ?: 0
                    // A full page of 30 keeps paging on.
                    viewModel.enableMoreToLoad(products.size >= 30)
                    viewModel.photos.value = products
                }
                is ApiResult.Error -> viewModel.setErrorState(it, "getUsersReviewsIsFirst")
            }
        }
    }
}
