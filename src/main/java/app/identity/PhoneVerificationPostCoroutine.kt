/*
 * Runs one phone-number verification request through the view model's repository and turns its
 * outcome into view-model state: success publishes VerificationData on itemLiveData, while an
 * error goes to setErrorState tagged "postUsersVerificationPhone".
 */
package app.identity

import app.model.ApiResult
import androidx.lifecycle.MutableLiveData
import app.model.response.MemberInfoResponse
import app.model.response.VerificationData
import app.search.RequestFilter
import com.airbnb.epoxy.m0_2

class PhoneVerificationPostCoroutine(
    private val viewModel: IdentityVerificationViewModel,
    private val phoneNumber: String
) {
    suspend fun run() {
        // Dashes are stripped before sending, so "123-456" goes out as "123456"; the filter map
        // comes from a fresh RequestFilter.
        val baseResponse = viewModel.repository.fetchFilteredReviews(phoneNumber.replace("-", ""), null, false, null, RequestFilter().hashMap())
        val systemError = viewModel.systemError(baseResponse)
        m0_2.w(systemError, PhoneVerificationResultCollector(viewModel)::collect)
    }

    class PhoneVerificationResultCollector(private val viewModel: IdentityVerificationViewModel) {
        suspend fun collect(result: ApiResult<*>) {
            when (result) {
                is ApiResult.Success<*> -> {
                    // The safe cast yields null when data is not a MemberInfoResponse, so
                    // VerificationData.of receives null instead of the cast throwing.
                    viewModel.itemLiveData.value = VerificationData.of(result.data as? MemberInfoResponse)
                }
                is ApiResult.Error -> {
                    viewModel.setErrorState(result, "postUsersVerificationPhone")
                }
            }
        }
    }
}
