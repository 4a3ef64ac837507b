package app.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.inquiry.data.ReviewApi
import app.model.response.CertificationData
import app.model.response.MemberInfoResponse
import app.model.response.MyProfileData
import app.model.response.ProfileModifyData
import app.model.response.VerificationData
import app.mvi.BaseViewModel
import app.password.getUserSelf as requestUserSelf
import app.search.ProductQuery
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.CertifyResponse
import model.ModifyResponse
import model.SmsVerifyResponse
import model.UserSelfResponse

/**
 * Member info edit (ProfileEditFragment): the profile, the phone check and SMS code, the PASS
 * result and the modify request, each answered through one LiveData the screen observes. The
 * request files of this package (UserSelfRequest, PostPhoneVerification, SmsCertCodeRequest,
 * UsersVerificationRequest, PostUsersModify) fill the raw LiveData; the screen reads their views.
 */
class ProfileEditViewModel(
    val reviewApi: ReviewApi,
) : BaseViewModel() {

    /** GET users/self (the raw answer; UserSelfRequest fills it). */
    val userSelfLiveData = MutableLiveData<Any?>()

    /** POST users/verification/phone (PostPhoneVerification fills it). */
    val verificationResult = MutableLiveData<Any?>()

    /** GET sms/certify/{phone}/{code} (SmsCertCodeRequest fills it). */
    val certCodeLiveData = MutableLiveData<Any?>()

    /** GET users/verification/{id} with the id it answers (UsersVerificationRequest fills it). */
    val verificationLiveData = MutableLiveData<Pair<VerificationData, String>>()

    /** The loaded profile as the screen and the modify request read it. */
    val myProfileData = MutableLiveData<UserSelfResponse?>()

    val getUserSelfResult: LiveData<UserSelfResponse?> = userSelfLiveData.map { raw ->
        UserSelfResponse.of(raw as? MyProfileData).also { myProfileData.value = it }
    }
    val requestCertifyInfoResult: LiveData<CertifyResponse?> = verificationResult.map { raw ->
        CertifyResponse.of(raw as? MemberInfoResponse, myProfileData.value?.data?.mobile)
    }
    val validPhoneNumberResult: LiveData<SmsVerifyResponse?> = certCodeLiveData.map { raw ->
        SmsVerifyResponse.of(raw as? CertificationData)
    }
    val validateSmsCodeResult = MutableLiveData<ModifyResponse>()
    val requestSmsCodeResult = MutableLiveData<Pair<CertifyResponse, String>>()
    val requestSuccessResult = MutableLiveData<Any?>()

    /** Where a successful modify lands (PostUsersModify calls `profileRepository.updateProfile`). */
    val profileRepository = ProfileRepository()

    inner class ProfileRepository {
        fun updateProfile(response: ProfileModifyData) {
            validateSmsCodeResult.value = ModifyResponse.of(response)
        }
    }

    override fun initialData() {}

    override fun loadData() {}

    fun getUserSelf(): Job = viewModelScope.launch { requestUserSelf() }

    /** Checks the typed number before an SMS code is sent. */
    fun requestCertifyInfo(phoneNumber: String): Job = viewModelScope.launch {
        PostPhoneVerification(this@ProfileEditViewModel, phoneNumber, ProductQuery()).postUsersVerificationPhone()
    }

    fun validateSmsCode(phoneNumber: String, sms: String): Job = viewModelScope.launch {
        getSmsCertifyPhoneNumberCertCode(phoneNumber, sms)
    }

    /**
     * The PASS result: its phone is looked up, then checked like a typed number; the screen gets the
     * check with the result id, which it sends as verification type "1".
     */
    fun requestVerificationResult(resultKey: String): Job = viewModelScope.launch {
        getUsersVerification(resultKey, ProductQuery())
        val (verification, key) = verificationLiveData.value ?: return@launch
        val phone = verification.data?.telephone ?: return@launch
        reviewApi.fetchFilteredReviews(phone, null, true, "modify", HashMap()).systemError().collect { result ->
            if (result is app.model.ApiResult.Success<*>) {
                requestSmsCodeResult.value = Pair(CertifyResponse.of(result.data as? MemberInfoResponse, myProfileData.value?.data?.mobile), key)
            } else if (result is app.model.ApiResult.Error) {
                setErrorState(result, "getUsersVerification")
            }
        }
    }

    /** Type "1" sends the PASS result id, type "2" the SMS certification id; the login id stays the name. */
    fun postUserMobileModify(id: String, email: String, phoneNumber: String, verificationType: String, verificationValue: String?): Job =
        viewModelScope.launch {
            PostUsersModify(this@ProfileEditViewModel, id, email, phoneNumber, verificationType, verificationValue ?: "", null).postUsersModify()
        }
}
