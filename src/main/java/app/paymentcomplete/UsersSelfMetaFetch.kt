package app.paymentcomplete

import app.model.ApiResult
import app.model.response.UserMetaData
import com.airbnb.epoxy.w

/**
 * Pushes the user meta result into tracking, or reports an error through the view model.
 */
class UsersSelfMetaFetch(
    private val viewModel: CompletePaymentViewModel
) {
    suspend fun run() {
        with(viewModel) {
            w(
                viewModel.pageRepository.fetchCouponBanner()
                    .loading()
                    .systemError()
            ) { item: ApiResult<UserMetaData?> ->
                when (item) {
                    is ApiResult.Success<UserMetaData?> -> {
                        // Only a success reaches here, and its data may still be null.
                        viewModel.trackerService.updateCartTotal(item.data)
                    }
                    is ApiResult.Error -> viewModel.setErrorState(item)
                }
            }
        }
    }
}
