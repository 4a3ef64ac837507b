/*
 * Sends a phone number and SMS certification code through the view model's repository; success
 * publishes CertificationData on deliveryLiveData and an error reaches setErrorState under
 * "getSmsCertifyPhoneNumberCertCode".
 */
package app.identity

import app.model.ApiResult
import androidx.lifecycle.MutableLiveData
import app.model.response.CertificationData
import com.airbnb.epoxy.m0_2

class SendSmsCertCodeCoroutine(
    private val viewModel: IdentityVerificationViewModel,
    private val phoneNumber: String,
    private val certCode: String
) {
    suspend fun run() {
        // Only the phone number loses its dashes; certCode is sent as given.
        val baseResponse = viewModel.repository.writeReview(phoneNumber.replace("-", ""), certCode)
        val systemError = viewModel.systemError(baseResponse)
        m0_2.w(systemError, SmsCertResultCollector(viewModel)::collect)
    }

    class SmsCertResultCollector(private val viewModel: IdentityVerificationViewModel) {
        suspend fun collect(result: ApiResult<*>) {
            when (result) {
                is ApiResult.Success<*> -> {
                    // This hard cast throws if data is null or of any other type.
                    viewModel.deliveryLiveData.value = result.data as CertificationData
                }
                is ApiResult.Error -> {
                    viewModel.setErrorState(
                        if (result.code == "400") {
                            ApiResult.Error(code = "400", message = "인증번호가 유효하지 않습니다.")
                        } else {
                            result
                        },
                        "getSmsCertifyPhoneNumberCertCode"
                    )
                }
            }
        }
    }
}
