/*
 * Fetches the writable review count for the stored member number and, on each successful result,
 * passes it to SetFlowAvailableReviewCount to update the view model.
 */
package app.page

import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import app.model.response.AvailableReviewResponse
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RequestAvailableReviewCount(
    private val viewModel: MainViewModel,
) {

    suspend operator fun invoke() {
        with(viewModel) {
            val roomId = bookmarkComponent.repository.getMemberNo() ?: ""
            // Only Success results with non-null data are published; anything else is dropped.
            storeRepository.fetchUsersReviewsCount(roomId).collectLatest { result ->
                if (result is ApiResult.Success<*>) {
                    (result.data as AvailableReviewResponse?)?.data?.let {
                        // This is launched in viewModelScope, so the emit is not cancelled when
                        // collectLatest moves on to a newer result.
                        viewModelScope.launch {
                            SetFlowAvailableReviewCount(
                                viewModel = viewModel,
                                count = it.writableReviewCount,
                            )()
                        }
                    }
                }
            }
        }
    }
}
