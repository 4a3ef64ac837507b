/*
 * Shows five social-provider toggle buttons that mirror which social accounts are linked to the
 * user, and lets the user link or unlink each one. initAfterBinding requests the account list, and
 * the accountsLiveData observer caches it in snsAccountData and repaints every button. A tap
 * either asks to link, which leads through the social login screen to onActivityResult and
 * PutSnsAccountOnJob, or runs confirmUnlink, which ends in PutSnsAccountOffJob. The view model
 * reports through linkResult, unlinkResult and errorState, and each success reloads the list. The
 * cached snsAccountData is read by the unlink path, so it must be loaded before unlinking can do
 * anything.
 */
package com.zenvarel.app.page.config_frag

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseFragment
import com.zenvarel.R
import com.zenvarel.databinding.FragmentLinkSnsAccountBinding
import androidx.core.content.IntentCompat
import app.dialog.twobutton.TwoButtonDialogFragment
import app.page.MainEvent
import app.extension.setDelayedClickListener
import kotlinx.coroutines.launch
import app.snackbar.showFragmentMessage
import app.model.response.SnsAccountData
import org.json.JSONArray
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.social.SocialPerson
import app.tracking.PageInfo

class LinkSnsAccountFragment :
    BaseFragment<FragmentLinkSnsAccountBinding, LinkSnsAccountViewModel>(R.layout.fragment_link_sns_account) {

    /**
     * Last account list received; null before the first load and again after a ResetEvent, and
     * while null unlinkSnsAccount returns without doing anything.
     */
    private var snsAccountData: SnsAccountData? = null

    override val bind: (View) -> FragmentLinkSnsAccountBinding = FragmentLinkSnsAccountBinding::bind

    override val pageTrackerType: PageInfo = PageInfo.SnsLink

    override fun visibilityGNB(): Boolean = false

    override fun initStartView() {}

    override val viewModel: LinkSnsAccountViewModel by viewModel()

    /**
     * With one linked account, a signup path other than "email" and a nonzero sns_login_type, the
     * account is unlinked at once; otherwise a dialog asks first. Before the first load the size
     * check is false, so the dialog is shown, and a missing sns_login_type reads as 0, which also
     * leads to the dialog.
     */
    fun confirmUnlink(provider: SnsProvider, fragment: LinkSnsAccountFragment) {
        val preferenceStore = fragment.dataManager.repository
        val isLastAccount = fragment.snsAccountData?.data?.size == 1
        // The last linked account of a user who signed up through SNS is unlinked without a confirm dialog
        val unlinkDirectly = isLastAccount &&
                preferenceStore.preferences.getString("user_signup_path", null) != "email" &&
                preferenceStore.preferences.getInt("sns_login_type", 0) != 0
        if (unlinkDirectly) {
            unlinkSnsAccount(provider, fragment)
            return
        }

        val databean = TwoButtonDialogFragment.DataModel(
            contentText = provider.label + " 계정 연동을\n" +
                    "해제하시겠습니까?",
            confirmText = "예",
            cancelText = "아니오"
        )
        TwoButtonDialogFragment.Launcher.show(
            fragment,
            databean,
            SnsResultListener(provider, fragment)
        )
    }

    /**
     * Linking always asks first; unlike unlinking, there is no direct path.
     */
    fun confirmLink(provider: SnsProvider, fragment: LinkSnsAccountFragment) {
        val databean = TwoButtonDialogFragment.DataModel(
            contentText = provider.label + " 계정 연동을\n" +
                    "하시겠습니까?",
            confirmText = "예",
            cancelText = "아니오"
        )
        TwoButtonDialogFragment.Launcher.show(
            fragment,
            databean,
            SocialLoginLauncher(provider, fragment)
        )
    }

    /**
     * Picks the cached entry whose type id equals the provider code, e.g. "K" for KAKAO, and
     * returns silently when no list is cached or no entry matches; a cached response with a null
     * data list throws at the !!.
     */
    fun unlinkSnsAccount(provider: SnsProvider, fragment: LinkSnsAccountFragment) {
        val accountData = fragment.snsAccountData ?: return
        val dataBean = accountData.data!!.firstOrNull { it.type?.id == provider.code } ?: return
        val viewModel = fragment.viewModel
        // Runs in viewModelScope, so the job is tied to the view model rather than to the
        // fragment's view.
        viewModel.viewModelScope.launch {
            PutSnsAccountOffJob(provider, viewModel, dataBean).run()
        }
    }

    override fun initDataBinding() {
        // Every button is cleared first and then the linked ones are set again, so a provider
        // missing from the new list ends up deselected; a null type gives id "", which
        // setSnsButtonSelected ignores.
        viewModel.accountsLiveData.observe(this) { snsAccountData ->
            this.snsAccountData = snsAccountData
            val action = this
            action.setSnsButtonSelected("N", false)
            action.setSnsButtonSelected("K", false)
            action.setSnsButtonSelected("F", false)
            action.setSnsButtonSelected("G", false)
            action.setSnsButtonSelected("A", false)
            val linkedAccounts = ArrayList<String?>()
            val accountData = this.snsAccountData

            if (accountData != null && accountData.data != null) {
                for (tourist in accountData.data!!) {
                    val type = tourist.type

                    action.setSnsButtonSelected(type?.id ?: "", true)
                    // The tracking log gets one name per linked entry, with "" where the name is
                    // missing.
                    linkedAccounts.add(tourist.type?.name ?: "")
                }
            }
            action.trackerService.appInitializer().log("SNS 계정 연동 현황", JSONObject().put("연동계정", JSONArray(linkedAccounts)))
            // Ends the progress shown in onActivityResult once the reload after a link has
            // arrived.
            action.hideProgress()
        }
        viewModel.linkResult.observe(this) {

            val dataModel = it

            val referral = "SNS계정연동"
            showFragmentMessage(
                "${dataModel?.label} 계정이 연동되었습니다."
            )

            val jSONObject = JSONObject()
            jSONObject.put(
                "계정타입",
                dataModel?.key
            )
            jSONObject.put("리퍼럴-1D", referral)
            trackerService.appInitializer().log("SNS 계정 연동하다", jSONObject)
            // Reloading repaints the buttons through the accounts observer, which also hides the
            // progress indicator.
            viewModel.loadUsersSnsAccount()

        }
        viewModel.unlinkResult.observe(this) {

            val dataModel = it

            showFragmentMessage(
                "${dataModel?.label} 계정 연동이 해제 되었습니다."
            )

            // As after a link, the reload is what deselects the button.
            viewModel.loadUsersSnsAccount()
        }
        viewModel.errorState.observe(this) {

            // Hidden before any branch, so no error leaves the spinner running.
            hideProgress()
            // A null error or code falls to the else branch, which shows nothing when the message
            // is also null.
            when (it?.first?.code) {
                "4023" -> {
                    // Information-only dialog: it has no cancel text, and its result is ignored
                    // through NoOpBundleListener.
                    TwoButtonDialogFragment.Launcher.show(this,
                        TwoButtonDialogFragment.DataModel(titleText = "계정 연동 불가",
                            contentText = it.first.message,
                            confirmText = "확인"),
                        NoOpBundleListener)
                }

                "4021" -> {
                    // The account can only be unlinked after a password is set
                    val error = it.first
                    // The password dialog needs the failed entry; without it, only the server
                    // message is shown.
                    val dataMap = error.data as? SnsAccountData.DataBean
                    if (dataMap == null) {
                        showFragmentMessage(error.message.orEmpty())
                        return@observe
                    }
                    TwoButtonDialogFragment.Launcher.show(
                        this,
                        TwoButtonDialogFragment.DataModel(
                            contentText = "비밀번호를 설정하시면\n" +
                                    "해제가 가능합니다.\n" +
                                    "비밀번호를 설정하시겠습니까?",
                            confirmText = "예",
                            cancelText = "아니오"
                        ),
                        MakePasswordNavigator(this, dataMap)
                    )
                }

                "4016" -> {
                    showFragmentMessage(
                        "다른 서비스 가입자"
                    )
                }

                else -> {
                    val msg = it?.first?.message
                    if (msg != null) {
                        showFragmentMessage(
                            msg
                        )
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // 24155: result of the social login screen
        if (requestCode == 24155 && resultCode == Activity.RESULT_OK) {
            val person = intent?.let { IntentCompat.getParcelableExtra(it, "SocialPerson", SocialPerson::class.java) }
            if (person != null) {
                showProgress()
                // Any other social type maps to null and no job is launched.
                val provider = when (person.type) {
                    SocialPerson.SocialType.KAKAO_ID -> SnsProvider.KAKAO
                    SocialPerson.SocialType.NAVER_ID -> SnsProvider.NAVER
                    SocialPerson.SocialType.FACE_BOOK -> SnsProvider.FACEBOOK
                    SocialPerson.SocialType.GOOGLE -> SnsProvider.GOOGLE
                    SocialPerson.SocialType.APPLE_ID -> SnsProvider.APPLE
                    else -> null
                }
                if (provider != null) {
                    val viewModel = this.viewModel
                    viewModel.viewModelScope.launch {
                        PutSnsAccountOnJob(viewModel, person, null, provider).run()
                    }
                }
            }
        } else if (requestCode == 24155 && resultCode != -1) {
            // Reached for every other result of this request, because -1 is the value of
            // Activity.RESULT_OK, e.g. a cancelled login (0).
            showFragmentMessage("계정 연동을 실패하였습니다.")
        }
    }

    /**
     * Codes match SnsProvider.code; an unknown code returns without touching any button.
     */
    fun setSnsButtonSelected(provider: String, isSelected: Boolean) {
        val button = when (provider) {
            SnsProvider.NAVER.code -> binding.ibtnNaver
            SnsProvider.KAKAO.code -> binding.ibtnKakao
            SnsProvider.FACEBOOK.code -> binding.ibtnFacebook
            SnsProvider.GOOGLE.code -> binding.ibtnGoogle
            SnsProvider.APPLE.code -> binding.ibtnApple
            else -> return
        }
        button.isSelected = isSelected
    }

    /**
     * code is compared with the type id in the account list and drives the button mapping; label
     * is inserted into the dialog texts.
     */
    enum class SnsProvider(val code: String, val label: String, val key: String) {
        NAVER("N", "네이버", "naver"),
        KAKAO("K", "카카오", "kakao"),
        FACEBOOK("F", "페이스북", "facebook"),
        GOOGLE("G", "구글", "google"),
        APPLE("A", "애플", "apple")
    }

    override fun initAfterBinding() {
        // Loads the list first, since the click handlers decide from the buttons' current
        // selection.
        viewModel.loadUsersSnsAccount()
        // A selected button means the account is linked, so the negated value is the intended new
        // state: unselected leads to linking, selected to unlinking. The click itself never
        // changes the selection; only the reloaded list does.
        binding.ibtnNaver.setDelayedClickListener {
            val isSelected = !binding.ibtnNaver.isSelected
            val provider = SnsProvider.NAVER
            if (isSelected){
                confirmLink(provider, this)
            } else {
                confirmUnlink(provider, this)
            }
        }
        binding.ibtnKakao.setDelayedClickListener {
            val isSelected = !binding.ibtnKakao.isSelected
            val provider = SnsProvider.KAKAO
            if (isSelected){
                confirmLink(provider, this)
            } else {
                confirmUnlink(provider, this)
            }
        }
        binding.ibtnFacebook.setDelayedClickListener {
            val isSelected = !binding.ibtnFacebook.isSelected
            val provider = SnsProvider.FACEBOOK
            if (isSelected){
                confirmLink(provider, this)
            } else {
                confirmUnlink(provider, this)
            }
        }
        binding.ibtnGoogle.setDelayedClickListener {
            val isSelected = !binding.ibtnGoogle.isSelected
            val provider = SnsProvider.GOOGLE
            if (isSelected){
                confirmLink(provider, this)
            } else {
                confirmUnlink(provider, this)
            }
        }
        // Same pattern as the other providers, for APPLE.
        binding.ibtnApple.setDelayedClickListener {
            val isSelected = !binding.ibtnApple.isSelected
            val provider = SnsProvider.APPLE
            if (isSelected){
                confirmLink(provider, this)
            } else {
                confirmUnlink(provider, this)
            }
        }
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            activityViewModel.eventFlow.collect { event ->
                if (event is MainEvent.ActionEvent.ResetEvent) {
                    // Clearing the cache first means unlink attempts do nothing until the reloaded
                    // list arrives.
                    snsAccountData = null
                    viewModel.loadUsersSnsAccount()
                    showFragmentMessage("이메일 계정으로 전환되었습니다.")
                }
            }
        }
    }
}
