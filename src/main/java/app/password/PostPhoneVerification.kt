package app.password

import app.model.ApiResult
import app.search.ProductQuery
import app.text.RegexPattern

class PostPhoneVerification(
    private val viewModel: ProfileEditViewModel,
    private val phoneNumber: String,
    private val requestFilter: ProductQuery
) {

    /**
     * Publishes the raw success payload to verificationResult unchanged; errors are reported under
     * the name "postUsersVerificationPhone".
     */
    suspend fun postUsersVerificationPhone() {
        val response = viewModel.systemError(
            viewModel.reviewApi.fetchFilteredReviews(
                RegexPattern("-").replace("", phoneNumber), null, false, "modify",
                requestFilter.params
            )
        )
        response.collect { result ->
            when (result) {
                is ApiResult.Success<*> -> {
                    val responseJson = result.data
                    viewModel.verificationResult.value = responseJson
                }
                is ApiResult.Error -> {
                    viewModel.setErrorState(result, "postUsersVerificationPhone")
                }
            }
        }
    }
}
