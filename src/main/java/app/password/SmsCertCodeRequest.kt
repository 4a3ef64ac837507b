/*
 * Requests an SMS certification code for a phone number reformatted with PhoneNumberFormatter and
 * stores the reply in certCodeLiveData.
 */
package app.password

import app.model.ApiResult
import app.util.PhoneNumberFormatter

suspend fun ProfileEditViewModel.getSmsCertifyPhoneNumberCertCode(phone: String, key: String) {
    reviewApi.writeReview(PhoneNumberFormatter("-").replaceSeparator("", phone), key).systemError().collect { result ->
        if (result is ApiResult.Success<*>) {
            certCodeLiveData.value = result.data
        } else if (result is ApiResult.Error) {
            // A 400 code is replaced by an error with a fixed message; any other error passes
            // through unchanged, tagged with this method's name.
            setErrorState(if (result.code == "400") ApiResult.Error(code = "400", message = "인증번호가 유효하지 않습니다.") else result, "getSmsCertifyPhoneNumberCertCode")
        }
    }
}
