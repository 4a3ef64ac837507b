/*
 * Shows and submits the member profile edit screen: login ID, e-mail and a phone number that must
 * be certified. initAfterBinding either fetches the profile through the view model or binds one
 * already in profileData. It also wires the submit button and the certification view's callbacks
 * to view-model requests. initDataBinding observes the view model's result and error LiveData and
 * turns each outcome into dialogs, snackbars or field updates. Successful phone checks store
 * verifiedPhone or verificationToken, which the submit handler later reads to pick the
 * verification type it sends.
 */
package com.zenvarel.app.page.config_frag

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import com.zenvarel.R
import com.zenvarel.app.view.CertifyPhoneView
import com.zenvarel.databinding.ActivityProfileEditBinding
import app.dialog.twobutton.ImageBottomDialogFragment
import app.dao.sharedPreferences
import app.dialog.twobutton.TwoButtonDialogFragment
import app.extension.setDelayedClickListener
import model.CertifyResponse
import model.ModifyResponse
import model.SmsVerifyResponse
import model.UserSelfResponse
import app.bridge2.WebNavigator as DefaultWebNavigator
import app.bridge2.WebNavigator
import app.model.ApiResult
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.password.ProfileEditViewModel
import app.password.TitleLineScrollListener
import app.tracking.PageInfo
import app.ui.phonecertify.AdviceViewHolder
import app.snackbar.showFragmentMessage as showSnackbar

class ProfileEditFragment : BaseFragment<ActivityProfileEditBinding, ProfileEditViewModel>(R.layout.activity_profile_edit) {
    override val pageTrackerType: PageInfo
        get() = PageInfo.MemberInfoEdit

    /**
     * The profile being edited. It is set by the getUserSelf observer, or before the view binds,
     * in which case no fetch happens. The submit handler and bindProfileFields read it with !!, so
     * both need it to be set.
     */
    var profileData: UserSelfResponse? = null

    override val bind: (View) -> ActivityProfileEditBinding = ActivityProfileEditBinding::bind

    override val viewModel: ProfileEditViewModel by viewModel()

    /**
     * Built on first use, which here is the consulting-link click, with this fragment as its host.
     */
    private val webNavigator: WebNavigator by lazy {
        DefaultWebNavigator(this)
    }

    /**
     * Created in initAfterBinding. The profile result and error observers read it with !!, so they
     * depend on initAfterBinding having run first.
     */
    var viewHolder: AdviceViewHolder.AdviceViewBinder? = null
    /**
     * Set by the SMS code check observer, which also clears verificationToken, so the latest
     * successful check decides the type sent.
     */
    var verifiedPhone: String? = null
    /**
     * Set by requestSmsCodeResult on success. If both this and verifiedPhone are non-empty at
     * submit, this one wins because it is checked first.
     */
    var verificationToken: String? = null
    override fun initStartView() {}
    override fun visibilityGNB() = false

    override fun initAfterBinding() {
        viewHolder = AdviceViewHolder.AdviceViewBinder(AdviceViewHolder(view))
        // Adjust-resize shrinks the window when the keyboard opens, so the scroll view can still
        // reach the lower fields.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.scrollView.setOnScrollChangeListener(TitleLineScrollListener(this))
        // With no profile yet, only the loading layout is shown and the fetch starts. The
        // getUserSelfResult observer later hides loading and binds the fields.
        if (profileData == null) {
            // Loading state until the profile has been fetched
            viewHolder!!.view.adviceLayout.visibility = View.GONE
            viewHolder!!.view.loadingLayout.visibility = View.VISIBLE
            viewHolder!!.view.rootLayout.visibility = View.VISIBLE
            viewModel.getUserSelf()
        } else {
            bindProfileFields()
        }
        // Compares the entered phone and e-mail with the stored profile. Any change is blocked
        // until the phone is certified and is then posted; with no change, only the success dialog
        // is shown.
        binding.btnNext.setDelayedClickListener {
            activity?.closeKeyboard()

            val id = binding.tvId.text.toString()
            val phoneNumber = binding.cvMemberInfoModifyCertifyPhone.phoneNumber
            val email = binding.tvEmail.text.toString()

            // A missing e-mail or mobile counts as empty, so an empty field matches a profile
            // without that value. Example: profile mobile null and field empty gives "" == "",
            // which means no phone change.
            val userEmail = profileData!!.data.email ?: ""
            val userMobile = profileData!!.data.mobile ?: ""
            val birthDate = profileData!!.data.birthDate

            // Nothing is sent when both the phone number and the e-mail are unchanged
            val isChanged = !(userMobile == phoneNumber && userEmail == email)

            // Both stay empty when neither stored verification value is set, and are sent that
            // way.
            var verificationType = ""
            var verificationValue: String? = ""
            if (isChanged) {
                // First guard: a typed number the view has not certified, or a cleared field while
                // the profile still has a mobile. Example: the profile has a mobile, the user
                // empties the field and edits the e-mail; this dialog appears, not the next one.
                if (phoneNumber.isNotEmpty() && !binding.cvMemberInfoModifyCertifyPhone.isCertified ||
                    phoneNumber.isEmpty() && !profileData?.data?.mobile.isNullOrEmpty()
                ) {
                    TwoButtonDialogFragment.Launcher.show(
                        this@ProfileEditFragment,
                        TwoButtonDialogFragment.DataModel(
                            message = "휴대폰 인증을 진행해 주세요.",
                            positiveText = "확인",
                        )
                    ) { }
                    return@setDelayedClickListener
                }
                // Reached only when the field is empty and the profile has no mobile. Even then a
                // change is refused until a number is entered.
                if (phoneNumber.isEmpty()) {
                    TwoButtonDialogFragment.Launcher.show(
                        this@ProfileEditFragment,
                        TwoButtonDialogFragment.DataModel(
                            message = "회원정보 수정 시\n휴대폰 번호 인증이 필요해요.\n(최초 1회)",
                            positiveText = "확인",
                        )
                    ) { }
                    return@setDelayedClickListener
                }
                // Type 1: certification result, type 2: SMS verification
                if (!verificationToken.isNullOrEmpty()) {
                    verificationType = "1"
                    verificationValue = verificationToken
                } else if (!verifiedPhone.isNullOrEmpty()) {
                    verificationType = "2"
                    verificationValue = verifiedPhone
                }
            }

            if (isChanged) {
                showProgress("잠시만 기다려주세요.")
                // Only the progress is shown here. A failure tagged postUsersModify comes back
                // through the errorState observer as a snackbar.
                viewModel.postUserMobileModify(id, email, phoneNumber, verificationType, verificationValue)
            } else {
                // Nothing changed: no request is sent, and the dialog's callback leaves the page.
                TwoButtonDialogFragment.Launcher.show(
                    this@ProfileEditFragment,
                    TwoButtonDialogFragment.DataModel(
                        message = "회원정보를 수정했어요.",
                        positiveText = "확인",
                    )
                ) {
                    findNavController().popBackStack()
                }
            }
        }

        // Submitting a number asks for certification info, entering a code validates it, and
        // cancelling opens the help sheet. Results come back through the observers set up in
        // initDataBinding.
        binding.cvMemberInfoModifyCertifyPhone.setChangeListener(object : CertifyPhoneView.CertifyListener {
            override fun onPhoneSubmitted(phoneNumber: String) {
                activity?.closeKeyboard()
                showProgress()
                viewModel.requestCertifyInfo(phoneNumber)
            }

            override fun onResendRequested() {}

            override fun onConfirmRequested() {
                showCertifyError(CertifyPhoneView.CertifyError.WRONG_NUMBER)
            }

            override fun onError(error: CertifyPhoneView.CertifyError) {
                showCertifyError(error)
            }

            override fun onCodeVerified(phoneNumber: String, sms: String) {
                activity?.closeKeyboard()
                showProgress()
                viewModel.validateSmsCode(phoneNumber, sms)
            }

            override fun onCancelled() {
                // Returns an empty string when the key is missing. The dialog also receives a
                // default drawable alongside this URL.
                val imageUrl = viewModel.dataManager.repository.sharedPreferences
                    .getString("block_reception_common_aos_img", "")
                // The sheet's result is discarded through NoOpResultListener.
                ImageBottomDialogFragment.Launcher.show(
                    this@ProfileEditFragment,
                    ImageBottomDialogFragment.DataModel(
                        dialogDefaultImage = R.drawable.blockinfo_default_aos,
                        dialogTitle = "인증 번호가 안 온다면 확인해 주세요.",
                        dialogImage = imageUrl,
                    ),
                    NoOpResultListener
                )
            }
        })

        binding.clKakaoConsulting.setDelayedClickListener {
            webNavigator.openKakaoConsultLink()
        }

    }

    override fun printTracker() {
        // requireArguments throws if the fragment was created without arguments. A missing
        // entryPoint key only yields null.
        val entryPoint = requireArguments().getString("entryPoint")
        JSONObject().put("진입지점", entryPoint)
        // Logs the screen under the page breadcrumb, or under an empty name when the breadcrumb is
        // null.
        trackerService.firebaseTracker().logScreen(requireActivity(), PageInfo.MemberInfoEdit.breadcrumb ?: "")
    }

    /**
     * The ID is always set. The e-mail is shown in bold, and the mobile goes into the
     * certification view, only when each is non-empty.
     */
    fun bindProfileFields() {
        binding.tvId.text = profileData!!.data.loginId
        if (!profileData!!.data.birthDate.isNullOrEmpty()) {
            val birthDate = profileData!!.data.birthDate
            if (birthDate != null && birthDate.length > 10) {
                birthDate.substring(0, 10)
            }
        }

        if (!profileData?.data?.email.isNullOrEmpty()) {
            binding.tvEmail.text = profileData?.data?.email
            binding.tvEmail.setTypeface(binding.tvEmail.typeface, Typeface.BOLD)
        }

        if (!profileData?.data?.mobile.isNullOrEmpty()) {
            val mobile = profileData?.data?.mobile
            binding.cvMemberInfoModifyCertifyPhone.setText(mobile!!)
            binding.cvMemberInfoModifyCertifyPhone.setMode(2)
        }
    }

    /**
     * Any ordinal other than the two handled gives a dialog with an empty message.
     */
    private fun showCertifyError(error: CertifyPhoneView.CertifyError) {
        // Ordinal 0 is a wrong code, ordinal 1 an expired one
        val message = when (error.ordinal) {
            0 -> "인증번호가 올바르지 않습니다.\n다시 입력해 주세요."
            1 -> "유효 시간이 초과 되었습니다.\n다시 인증 요청해 주세요."
            else -> ""
        }
        TwoButtonDialogFragment.Launcher.show(
            this,
            TwoButtonDialogFragment.DataModel(
                message = message,
                positiveText = "확인",
            )
        ) { }
    }

    /**
     * Tells the user that an account on this number was withdrawn. The day count appears only when
     * positive: 3 adds the prefix "3일 전 ", while 0 or less omits it.
     */
    private fun showWithdrawnDialog(withdrawalDays: Int) {
        Bundle().putString("공통_탈퇴팝업_리퍼럴_1D", PageInfo.MemberInfoEdit.breadcrumb)
        val daysText = if (withdrawalDays > 0) "${withdrawalDays}일 전 " else ""
        TwoButtonDialogFragment.Launcher.show(
            this,
            TwoButtonDialogFragment.DataModel(
                message = "이 번호로 가입된 계정이\n${daysText}탈퇴 처리되었습니다.",
                subMessage = "가입은 탈퇴 후 30일이 지나야 가능합니다.",
                positiveText = "확인",
            )
        ) { }
    }

    /**
     * Registers one observer per view-model stream with this fragment as lifecycle owner. Each
     * observer casts the untyped value to the response type it expects.
     */
    override fun initDataBinding() {
        // SMS validation ends in a modify response. In both branches the dialog's result callback
        // closes the page.
        viewModel.validateSmsCodeResult.observe(this, ObserverAdapter {
            // The cast is non-null, so this stream is expected to emit a modify response every
            // time.
            val response = it as ModifyResponse
            hideProgress()

            // When a coupon popup is present, its title and message replace the plain success
            // dialog.
            val couponPopup = response.data.couponPopup
            if (couponPopup != null) {
                TwoButtonDialogFragment.Launcher.show(
                    this,
                    TwoButtonDialogFragment.DataModel(
                        title = couponPopup.title,
                        message = couponPopup.message,
                        positiveText = "쿠폰 확인",
                        negativeText = "닫기",
                    )
                ) {
                    findNavController().popBackStack()
                }
            } else {
                TwoButtonDialogFragment.Launcher.show(
                    this,
                    TwoButtonDialogFragment.DataModel(
                        message = "회원정보를 수정했어요.",
                        positiveText = "확인",
                    )
                ) {
                    findNavController().popBackStack()
                }
            }
        })

        // Stores the fetched profile before binding, because bindProfileFields reads profileData
        // rather than the emitted value.
        viewModel.getUserSelfResult.observe(this, ObserverAdapter {
            viewHolder!!.view.loadingLayout.visibility = View.GONE
            profileData = it as UserSelfResponse?
            bindProfileFields()
        })

        // Handles the reply to a submitted number. A null response or null data only hides the
        // progress.
        viewModel.requestCertifyInfoResult.observe(this, ObserverAdapter {
            val response = it as CertifyResponse?
            hideProgress()

            val data = response?.data
            if (data != null) {
                val withdrawal = data.withdrawal
                // Branches are checked in order, so the rejoin flag matters only when isExist is
                // false. An existing account only gets a confirmation dialog whose callback does
                // nothing.
                when {
                    data.isExist -> {
                        TwoButtonDialogFragment.Launcher.show(
                            this,
                            TwoButtonDialogFragment.DataModel(
                                title = "변경된 번호가 맞나요?",
                                message = "이전에 인증 받은 계정이 확인 되었어요.\n번호 변경을 계속 진행하시려면,\n'새로 인증하기' 버튼을 눌러주세요.",
                                positiveText = "새로 인증하기",
                                negativeText = "취소",
                            )
                        ) { }
                    }
                    !withdrawal.canRejoin -> showWithdrawnDialog(withdrawal.withdrawalDays)
                    else -> {
                        // The countdown gets the view model's compositeDisposable, so its
                        // subscription is tied to that container.
                        binding.cvMemberInfoModifyCertifyPhone.startCountdown(viewModel.compositeDisposable, true)
                        showSnackbar("인증번호를 발송했습니다.\n인증번호가 오지 않는 경우 정보를 다시 확인해 주세요.")
                    }
                }
            }
        })

        // Handles a successful SMS code check. It marks the view certified, keeps the returned
        // verificationId and clears any token, so the next submit sends type 2.
        viewModel.validPhoneNumberResult.observe(this, ObserverAdapter {
            val response = it as SmsVerifyResponse?
            hideProgress()
            binding.cvMemberInfoModifyCertifyPhone.setCertified(viewModel.compositeDisposable, false)
            showSnackbar("인증이 완료 됐어요!")
            verifiedPhone = response?.data?.verificationId
            verificationToken = null
        })

        // The pair holds the certification response first and the token second. Example: isExist
        // true with isSameMember false gives the blocking dialog. isExist false with canRejoin
        // false gives the withdrawal notice. Any other case, including an existing account of the
        // same member, certifies the view and stores the token.
        viewModel.requestSmsCodeResult.observe(this, ObserverAdapter {
            val pair = it as Pair<*, *>
            val data = (pair.first as CertifyResponse).data
            if (data != null) {
                val withdrawal = data.withdrawal
                when {
                    data.isExist && !data.isSameMember -> {
                        TwoButtonDialogFragment.Launcher.show(
                            this,
                            TwoButtonDialogFragment.DataModel(
                                title = "알림",
                                message = "이미 가입되어 있는 계정이 있어 해당 번호로 변경이 불가합니다.\n기존 가입된 계정으로 로그인 후 이용해주세요",
                                positiveText = "확인",
                            )
                        ) { }
                    }
                    !data.isExist && !withdrawal.canRejoin -> showWithdrawnDialog(withdrawal.withdrawalDays)
                    else -> {
                        binding.cvMemberInfoModifyCertifyPhone.setCertified(viewModel.compositeDisposable, true)
                        showSnackbar("인증이 완료 됐어요!")
                        verificationToken = pair.second as String?
                    }
                }
            }
        })

        viewModel.requestSuccessResult.observe(this, ObserverAdapter {
            // This hides the activity's progress, not the fragment's own showProgress.
            activity?.hideProgress()
        })

        // Errors arrive as an ApiResult.Error paired with a tag naming the failed call. The tag
        // chooses the handling first; only other or missing tags fall back to the server error
        // code.
        viewModel.errorState.observe(this, ObserverAdapter {
            val pair = it as Pair<*, *>?
            hideProgress()
            val errorTag = pair?.second as String?
            when (errorTag) {
                "getMembersEmail" -> {
                    activity?.hideProgress()
                }
                "getUserSelf" -> {
                    // A failed profile fetch switches the screen to the advice view, showing the
                    // server's message.
                    viewHolder!!.view.adviceText = (pair!!.first as ApiResult.Error).displayMessage
                    viewHolder!!.showAdvice()
                }
                "postUsersModify" -> {
                    showSnackbar((pair!!.first as ApiResult.Error).displayMessage)
                }
                else -> {
                    // Codes not listed below show the error's display message, if it has one.
                    when ((pair?.first as ApiResult.Error?)?.code) {
                        "4024" -> {
                            TwoButtonDialogFragment.Launcher.show(
                                this,
                                TwoButtonDialogFragment.DataModel(
                                    message = "기존과 다른 번호를 입력해 주세요.",
                                    positiveText = "확인",
                                )
                            ) { }
                        }
                        "4008" -> showCertifyError(CertifyPhoneView.CertifyError.WRONG_NUMBER)
                        "400" -> {
                            showSnackbar((pair!!.first as ApiResult.Error).displayMessage)
                        }
                        else -> {
                            (pair?.first as ApiResult.Error?)?.displayMessage?.let { errorMessage ->
                                showSnackbar(errorMessage)
                            }
                        }
                    }
                }
            }
        })

        // The certification screen reports back under this key. Only a positive result carrying a
        // result id triggers the lookup, and its outcome returns through the view model.
        setFragmentResultListener("request_certification") { _, bundle ->
            if (bundle.getBoolean("isResult", false)) {
                val resultKey = bundle.getString("verificationResultId")
                if (resultKey != null) {
                    viewModel.requestVerificationResult(resultKey)
                }
            }
        }
    }
}
