package com.zenvarel.app.page.identity_verification_frag

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.dao.PreferenceStore
import app.dialog.twobutton.TwoButtonDialogFragment
import app.identity.IdentityVerificationType
import app.identity.PaymentViewModel
import app.identity.PhoneVerificationPostCoroutine
import app.identity.PutSelfVerificationCoroutine
import app.identity.SendSmsCertCodeCoroutine
import app.identity.UsersVerificationCoroutine
import app.tracking.FirebaseTracker
import com.zenvarel.app.page.main_my_page_frag.InvitationFragment
import com.zenvarel.app.page.main_my_page_frag.MyPageWebFragment
import com.zenvarel.app.view.CertifyPhoneView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import util.buildUrl

// The identity page's calls on its view model, its views and its helpers, in the forms it makes them.

/** POST users/verification/phone: checks the number and sends the SMS code (itemLiveData answers). */
fun PaymentViewModel.getPhoneCode(phone: String): Job =
    viewModelScope.launch { PhoneVerificationPostCoroutine(this@getPhoneCode, phone).run() }

/** GET sms/certify/{phone}/{code}: the certification id of a right code (deliveryLiveData answers). */
fun PaymentViewModel.getSmsAuth(phone: String, code: String): Job =
    viewModelScope.launch { SendSmsCertCodeCoroutine(this@getSmsAuth, phone, code).run() }

/** GET users/verification/{id}: the PASS result with its id (pendingLiveData answers). */
fun PaymentViewModel.getCertifyResult(resultId: String): Job =
    viewModelScope.launch { UsersVerificationCoroutine(this@getCertifyResult, resultId).run() }

/** PUT users/self/verification with a PASS result id (paymentTypeLiveData answers). */
fun PaymentViewModel.sendGTM(resultId: String): Job =
    viewModelScope.launch { PutSelfVerificationCoroutine(this@sendGTM, IdentityVerificationType.PASS, resultId, "")() }

/** PUT users/self/verification with an SMS certification id and its number (paymentTypeLiveData answers). */
fun PaymentViewModel.putCertifyResult(certificationId: String, phoneNumber: String?): Job =
    viewModelScope.launch {
        PutSelfVerificationCoroutine(this@putCertifyResult, IdentityVerificationType.SMS, certificationId, phoneNumber.orEmpty())()
    }

fun CertifyPhoneView.setChangeListener(listener: CertifyPhoneView.CertifyListener) {
    changeListener = listener
}

fun CertifyPhoneView.getPhoneNumber(): String = phoneNumber

/** The two-button dialog with its result listener, as the page passes it. */
fun TwoButtonDialogFragment.Launcher.show(fragment: Fragment, dataModel: TwoButtonDialogFragment.DataModel, listener: (Bundle) -> Unit) =
    show(fragment, dataModel, fragmentResultListener = listener)

/** The member state the invitation branch reads (UserStateType's value under "state"). */
fun PreferenceStore.getStatus(): Int = preferences.getInt("state", 0)

/** The member's session, from which the invitation branch builds the My page web address. */
val MyPageWebFragment.NavArgsFactory.sessionHolder: Lazy<SessionUrls>
    get() = lazy { SessionUrls(InvitationFragment.recommendRepositoryLazy.value) }

class SessionUrls(private val store: PreferenceStore) {
    fun getUrlConfig() = this

    /** The My page web address a page name is appended to; null without a session. */
    fun getBaseUrl(): String? = store.accessToken?.let { buildUrl(it, "") }
}

/** The page's tracking calls, sent to the app's Firebase sender. */
class IdentityTracking(private val firebase: FirebaseTracker) {
    val analytics get() = this
    val tracker get() = this
    fun getAccountTracker() = this

    fun grayRegisterImpression() = firebase.logEvent("gray_register_impression")

    fun trackVerification(trackingId: String?) = firebase.logEvent("verification $trackingId")

    fun logEvent(params: Bundle.() -> Unit) = Bundle().apply(params).keySet().forEach { firebase.logEvent(it) }
}

fun IdentityVerificationFragment.getTrackerService() = IdentityTracking(trackerService.firebaseTracker())

/** The tracking name of a page. */
val app.tracking.PageInfo.screenName: String? get() = breadcrumb

/** The certify-account dialog's result handler, under the name the page gives it. */
typealias JoinDialogResultListener = IdentityResultNavigationHandler

/** "Already joined" confirmed: the page closes. */
class AlreadyJoinedDialogListener(private val fragment: IdentityVerificationFragment) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        fragment.activity?.onBackPressed()
    }
}

fun app.model.ApiResult.Error.getMessage(): String? = message
