package app.review2

import app.model.ApiResult
import app.model.response.UsersReviewWriteData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** The writable-review tab's later pages, appended to what is loaded. */
class ReviewPageLoader(private val viewModel: ReviewListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val memberNo = viewModel.dataManager.repository.memberNo.orEmpty()
        @Suppress("UNCHECKED_CAST")
        val query = ReviewListViewModel.buildQueryParams(viewModel) as HashMap<String, String>
        viewModel.loading(viewModel.systemError(viewModel.repository.fetchUsersWritableReviews(memberNo, query))).collectLatest {
            when (it) {
                is ApiResult.Success<*> -> {
                    // A success without data leaves the list and the paging flag as they are.
                    val page = (it.data as UsersReviewWriteData?)?.data ?: return@collectLatest
                    viewModel.enableMoreToLoad(page.size >= 30)
                    viewModel.photos.value = viewModel.photos.value.orEmpty() + page
                }
                is ApiResult.Error -> viewModel.setErrorState(it, "getUsersReviews")
            }
        }
    }
}
