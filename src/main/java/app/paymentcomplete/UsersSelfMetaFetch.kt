/*
 * Fetches user metadata through the view model's pageRepository. A success's data is cast to
 * UserMetaData (null passes through) and given to the tracker's cart total. An error goes to the
 * view model's error state, and other results are ignored.
 */
package app.paymentcomplete

import app.model.ApiResult
import app.model.response.UserMetaData

class UsersSelfMetaFetch(
    private val viewModel: CompletePaymentViewModel
) {
    suspend fun run() {
        with(viewModel) {
            viewModel.pageRepository.fetchUsersSelfMeta()
                .loading()
                .systemError()
                .collect { item ->
                when (item) {
                    is ApiResult.Success<*> -> {
                        viewModel.trackerService.updateCartTotal(item.data as UserMetaData?)
                    }
                    is ApiResult.Error -> viewModel.setErrorState(item)
                }
            }
        }
    }
}
