/*
 * Sends the phone number and the filter's map to the review API, wrapped by viewModel.systemError,
 * then collects the resulting flow. A success payload goes into verificationResult, and an error
 * is passed to setErrorState.
 */
package app.password

import app.model.ApiResult
import app.search.ProductQuery
import app.text.RegexPattern
import com.airbnb.epoxy.m0_2

class PostPhoneVerification(
    private val viewModel: ProfileEditViewModel,
    private val phoneNumber: String,
    private val requestFilter: ProductQuery
) {

    suspend fun postUsersVerificationPhone() {
        val response = viewModel.systemError(
            viewModel.reviewApi.queryWithMap(
                phoneNumber = RegexPattern("-").replace("", phoneNumber),
                data = requestFilter.hashMap()
            )
        )
        // Collecting suspends until the flow completes, so the calling coroutine stays busy for
        // the whole request.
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
