/*
 * Sends the verification type, name and phone number to the server. On success it marks the user
 * verified and publishes the response; on error it records an error state.
 */
package app.identity

import app.model.ApiResult
import app.model.RootData
import kotlinx.coroutines.flow.collectLatest

/**
 * 본인인증 정보를 전송하고 결과를 처리
 */
class PutSelfVerificationCoroutine(
    private val viewModel: IdentityVerificationViewModel,
    private val verificationType: IdentityVerificationType?,
    private val name: String,
    private val phoneNumber: String
) {
    suspend operator fun invoke() {
        // The type is sent as its enum ordinal, so reordering the enum changes the value sent; a
        // null type sends null.
        viewModel.systemError(
            viewModel.repository.putUsersSelfVerification(
                verificationType?.ordinal,
                name,
                phoneNumber
            )
        ).collectLatest {
            // Results that are neither Success nor Error are ignored.
            if (it is ApiResult.Success<*>) {
                // This is set before the data is posted, so observers see the user already
                // verified.
                viewModel.dataManager.userPreferences().userState = UserStateType.VERIFIED
                viewModel.paymentTypeLiveData.value = it.data as RootData
            } else if (it is ApiResult.Error) {
                viewModel.setErrorState(it, "putUsersSelfVerification")
            }
        }
    }
}
