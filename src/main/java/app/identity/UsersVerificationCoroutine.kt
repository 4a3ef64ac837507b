/*
 * Looks up a verification by its key through the view model's repository and maps the outcome onto
 * view-model state; the key travels with the collector so a success can publish it alongside the
 * data.
 */
package app.identity

import app.model.ApiResult
import app.model.response.VerificationData
import app.search.RequestFilter
import com.airbnb.epoxy.m0_2

class UsersVerificationCoroutine(
    private val viewModel: IdentityVerificationViewModel,
    private val verificationKey: String
) {
    suspend fun run() {
        val baseResponse = viewModel.repository.fetchReviewsByProduct(verificationKey, RequestFilter().hashMap())
        val systemError = viewModel.systemError(baseResponse)
        m0_2.w(systemError, UsersVerificationResultCollector(viewModel, verificationKey)::collect)
    }

    class UsersVerificationResultCollector(
        private val viewModel: IdentityVerificationViewModel,
        private val verificationKey: String
    ) {
        suspend fun collect(result: ApiResult<*>) {
            when (result) {
                is ApiResult.Success<*> -> {
                    // Pairing the data with the key that produced it tells observers of
                    // pendingLiveData which request answered; the hard cast throws if data is not
                    // VerificationData.
                    viewModel.pendingLiveData.value = Pair(result.data as VerificationData, verificationKey)
                }
                is ApiResult.Error -> {
                    viewModel.setErrorState(result, "getUsersVerification")
                }
            }
        }
    }
}
