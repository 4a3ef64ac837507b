/*
 * Runs phone identity verification: the CertifyPhoneView listener sends send-code and check-code
 * requests to PaymentViewModel, and one LiveData observer per request handles the answer.
 * itemLiveData answers a code send, pendingLiveData answers the SMS code check and stores
 * certificationKey, and deliveryLiveData answers the separate "request_certification" result flow
 * and stores certificationId with the phone number. The complete button uses whichever of those
 * was stored, and paymentTypeLiveData then pops this screen and routes on by the "enterType"
 * argument. Each request is preceded by showProgress, and each observer starts with hideProgress.
 */
package com.zenvarel.app.page.identity_verification_frag

import app.dialog.CertifyAccountDialogFragment
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import args.BundleArgs
import app.base.BaseFragment
import base.NavigationRoute
import bundles.Bundles
import com.airbnb.epoxy.m0_2
import com.zenvarel.R
import com.zenvarel.app.page.main_my_page_frag.InvitationFragment
import com.zenvarel.app.page.main_my_page_frag.MyPageWebFragment
import com.zenvarel.app.page.order_frag.compose.OrderPaymentFragment
import com.zenvarel.app.view.CertifyPhoneView
import com.zenvarel.app.view.CertifyPhoneView.CertifyError
import com.zenvarel.databinding.FragmentIdentityVerificationBinding
import app.dialog.twobutton.ImageBottomDialogFragment
import app.dialog.twobutton.TwoButtonDialogFragment
import app.extension.setDelayedClickListener
import identity.CertifyErrorDialogListener
import app.identity.PaymentViewModel
import identity.WithdrawnDialogListener
import kr.co.quavorix.design_system.domain.seoul.model.request.CartBodyList
import mapper.JoinMapper
import org.koin.androidx.viewmodel.ext.android.viewModel
import snackbar.showFragmentMessage
import text.Strings
import app.tracking.PageInfo

class IdentityVerificationFragment :
    BaseFragment<FragmentIdentityVerificationBinding, PaymentViewModel>(R.layout.fragment_identity_verification) {

    /**
     * Set only by a successful SMS code check. When it is non-empty, the complete button sends it
     * with sendGTM and ignores certificationId.
     */
    private var certificationKey: String? = null
    /**
     * Set by deliveryLiveData. The complete button uses it only when certificationKey is null or
     * empty.
     */
    private var certificationId: String? = null
    /**
     * Read from the view when certificationId arrives, so putCertifyResult sends the number that
     * was on screen then.
     */
    private var phoneNumber: String? = null

    override val pageTrackerType: PageInfo
        get() = PageInfo.IdentityRequest
    override val bind: (View) -> FragmentIdentityVerificationBinding = FragmentIdentityVerificationBinding::bind

    override val viewModel: PaymentViewModel by viewModel()

    override fun initStartView() {
    }

    override fun initDataBinding() {
        viewModel.itemLiveData.observe(this) { response ->
            hideProgress()
            response?.media?.let { media ->
                when {
                    // isWithdrawn is tested before isAvailable, so withdrawn media opens the
                    // certify-account dialog even if the item is also unavailable.
                    media.isWithdrawn -> {
                        val listener = JoinDialogResultListener(this)
                        // The same key is the bundle's "requestKey", the dialog tag and the key
                        // passed to m0_2.W together with JoinDialogResultListener.
                        val requestKey = m0_2.V(this)
                        val dialog = CertifyAccountDialogFragment()
                        val mapper = JoinMapper()
                        val bundle = Bundles.withString("requestKey", requestKey)
                        bundle.putParcelable("join", mapper.map(media.item))
                        bundle.putBoolean("isCancel", false)
                        dialog.arguments = bundle
                        val fragmentManager = parentFragmentManager
                        dialog.show(fragmentManager, requestKey)
                        m0_2.W(fragmentManager, requestKey, this, listener)
                        getTrackerService().analytics.grayRegisterImpression()
                    }

                    !media.item.isAvailable -> {
                        showWithdrawnAccountDialog(media.item.daysUntilRejoin)
                    }

                    else -> {
                        // Only the successful-send branch starts the view's timer, passing the
                        // ViewModel's compositeDisposable.
                        binding.cvCertifyPhone.toggleTimer(viewModel.compositeDisposable, true)
                        this.showFragmentMessage(
                            "인증번호를 발송했습니다.\n인증번호가 오지 않는 경우 정보를 다시 확인해 주세요."
                        )
                    }
                }
            }
        }

        viewModel.pendingLiveData.observe(this) { pair ->
            hideProgress()
            pair.first.media?.let { response ->
                when {
                    // In this check-code path, isWithdrawn only shows the already-joined notice.
                    // certificationKey stays unset, so the complete button cannot take the sendGTM
                    // branch.
                    response.isWithdrawn -> {
                        TwoButtonDialogFragment.Launcher.show(
                            this,
                            TwoButtonDialogFragment.DataModel(
                                titleText = "알림",
                                contentText = "이미 가입되어 있는 계정이 있어 추가 가입이 불가합니다.\n기존 가입된 계정으로 로그인 후 이용해주세요",
                                confirmText = "확인",
                            ),
                            listener = AlreadyJoinedDialogListener(this)
                        )
                    }

                    !response.item.isAvailable -> {
                        showWithdrawnAccountDialog(response.item.daysUntilRejoin)
                    }

                    else -> {
                        // Storing pair.second here is what enables the sendGTM branch of the
                        // complete button.
                        certificationKey = pair.second
                        binding.cvCertifyPhone.showVerified(viewModel.compositeDisposable, true)
                        this.showFragmentMessage("인증이 완료되었습니다.")
                        getTrackerService().getAccountTracker().trackVerification(response.trackingId)
                    }
                }
            }
        }

        viewModel.deliveryLiveData.observe(this) { response ->
            hideProgress()
            // Passes false to showVerified, where the SMS path passes true.
            binding.cvCertifyPhone.showVerified(viewModel.compositeDisposable, false)
            this.showFragmentMessage("인증이 완료되었습니다.")
            // A null response or data leaves certificationId null. The complete button then keeps
            // asking for verification unless certificationKey is set.
            certificationId = response?.data?.certificationId
            phoneNumber = binding.cvCertifyPhone.getPhoneNumber()
        }

        // Each branch pops this screen from the current nav controller before pushing the next
        // one. The confirmation message below is shown for every enterType.
        viewModel.paymentTypeLiveData.observe(this) { _ ->
            hideProgress()
            when (requireArguments().getSerializable("enterType") as ENTER_TYPE) {
                ENTER_TYPE.ORDER_PRODUCT -> {
                    val cartBodyList =
                        requireArguments().getParcelable<CartBodyList>("cartBodyList")!!
                    activity?.currentNavController()?.popBackStack()
                    pushFragment(OrderPaymentFragment.buildOrderNavigation(cartBodyList)) // 상품상세페이지에서 오더로 갈때
                }

                ENTER_TYPE.ORDER_CART -> {
                    activity?.currentNavController()?.popBackStack()
                    // Passes this fragment's own arguments to the order screen unchanged, so the
                    // cart data given here travels on.
                    pushFragment(
                        NavigationRoute(R.id.action_global_orderFragment, BundleArgs(requireArguments()))
                    ) // 장바구니에서 오더로 갈때
                }

                else -> {
                    activity?.currentNavController()?.popBackStack()
                    // Status 5 reopens this screen with enterType INVITATION. Any other status
                    // opens the web screen.
                    when (InvitationFragment.recommendRepositoryLazy.value.getStatus()) {
                        5 -> {
                            val args = BundleArgs()
                            args.putSerializable("enterType", ENTER_TYPE.INVITATION)
                            pushFragment(
                                NavigationRoute(R.id.action_global_identityVerificationFragment, args)
                            )
                        }

                        else -> {
                            val args = BundleArgs()
                            val baseUrl = MyPageWebFragment.sessionHolder.value.getUrlConfig().getBaseUrl()
                            // The URL is the base URL with "invite" appended by Strings.concat,
                            // for example "B/" gives "B/invite". When there is no base URL, a null
                            // "URL" is put in the bundle.
                            val url = if (baseUrl != null) {
                                Strings.concat(baseUrl, "INVITE".lowercase())
                            } else {
                                null
                            }
                            args.bundle.putString("URL", url)
                            pushFragment(NavigationRoute(R.id.action_global_myWebFragment, args))
                        }
                    }
                }
            }
            this.showFragmentMessage("인증이 완료되었습니다.")
        }

        viewModel.errorState.observe(this) { pair ->
            hideProgress()
            // "4008" opens the wrong-number dialog and "400" shows a short message. Other codes
            // show the error's own message, and a null pair or message shows nothing.
            when (pair?.first?.code) {
                "4008" -> showCertifyError(CertifyError.WRONG_NUMBER)
                "400" -> this.showFragmentMessage("인증번호가 유효하지 않습니다.")
                else -> {
                    pair?.first?.getMessage()?.let {
                        this.showFragmentMessage(it)
                    }
                }
            }
        }
        // Handles the result posted under "request_certification". It fetches only when "isResult"
        // is true and a "verificationResultId" exists, and the answer arrives in deliveryLiveData.
        setFragmentResultListener("request_certification") { _, result ->
            if (result.getBoolean("isResult", false)) {
                result.getString("verificationResultId")?.let { resultId ->
                    showProgress()
                    viewModel.getCertifyResult(resultId)
                }
            }
        }
    }

    override fun initAfterBinding() {
        // The view's title is hidden here.
        binding.cvCertifyPhone.setVisibleTitle(false)
        binding.cvCertifyPhone.setChangeListener(object : CertifyPhoneView.CertifyListener {
            override fun onResendRequested() {}

            override fun onCancelled() {
                // The dialog image comes from the prefs key with an empty-string default. The
                // drawable is given separately as dialogDefaultImage.
                ImageBottomDialogFragment.Launcher.show(
                    this@IdentityVerificationFragment,
                    ImageBottomDialogFragment.DataModel(
                        dialogDefaultImage = R.drawable.blockinfo_default_aos,
                        dialogTitle = "인증 번호가 안 온다면 확인해 주세요.",
                        dialogImage = viewModel.dataManager.dataTable.prefs
                            .getString("block_reception_common_aos_img", ""),
                    )
                ) { _, _ ->

                }
            }

            // Closes the keyboard and shows progress before the request. itemLiveData or
            // errorState hides the progress again.
            override fun onPhoneSubmitted(phoneNumber: String) {
                activity?.closeKeyboard()
                showProgress()
                viewModel.getPhoneCode(phone = phoneNumber)
            }

            override fun onCodeVerified(phoneNumber: String, phoneCode: String) {
                activity?.closeKeyboard()
                showProgress()
                viewModel.getSmsAuth(
                    phone = phoneNumber,
                    code = phoneCode
                )
            }

            override fun onConfirmRequested() {
                // Asking to confirm is reported as a wrong-number error.
                onError(CertifyError.WRONG_NUMBER)
            }

            override fun onError(error: CertifyError) {
                this@IdentityVerificationFragment.showCertifyError(error)
            }
        })

        binding.ivClose.setDelayedClickListener {
            activity?.onBackPressed()
        }

        // Tries the SMS key first, then the certification id with its phone number. If neither is
        // set, only a message asking for phone verification is shown.
        binding.tvIdentityComplete.setDelayedClickListener {
            val key = certificationKey
            if (!key.isNullOrEmpty()) {
                showProgress()
                viewModel.sendGTM(key)
            } else {
                val id = certificationId
                if (id.isNullOrEmpty()) {
                    this.showFragmentMessage("휴대폰 인증이 필요합니다.")
                } else {
                    showProgress()
                    viewModel.putCertifyResult(
                        certificationId = id,
                        phoneNumber = phoneNumber
                    )
                }
            }
        }
    }

    /**
     * Only WRONG_NUMBER and EXPIRED have text; any other error opens the dialog with empty
     * content. The error itself is handed to CertifyErrorDialogListener.
     */
    private fun showCertifyError(error: CertifyError) {
        val message = when (error) {
            CertifyError.WRONG_NUMBER -> {
                "인증번호가 올바르지 않습니다.\n다시 입력해 주세요."
            }

            CertifyError.EXPIRED -> {
                "유효 시간이 초과 되었습니다.\n다시 인증 요청해 주세요."
            }

            else -> {
                ""
            }
        }
        TwoButtonDialogFragment.Launcher.show(
            this,
            TwoButtonDialogFragment.DataModel(
                contentText = message,
                confirmText = "확인"
            ),
            listener = CertifyErrorDialogListener(this, error)
        )
    }

    private fun showWithdrawnAccountDialog(daysUntilRejoin: Int) {
        // The event records this screen's name as the referral before the dialog opens.
        getTrackerService().tracker.logEvent {
            putString("공통_탈퇴팝업_리퍼럴_1D", PageInfo.IdentityRequest.screenName)
        }
        // For example, 3 inserts "3일 전 " into the content text, while 0 or a negative value
        // inserts nothing.
        val daysAgo = if (daysUntilRejoin > 0) "${daysUntilRejoin}일 전 " else ""
        TwoButtonDialogFragment.Launcher.show(
            this,
            TwoButtonDialogFragment.DataModel(
                titleText = null,
                contentText = "이 번호로 가입된 계정이\n${daysAgo}탈퇴 처리되었습니다.",
                contentSubText = "가입은 탈퇴 후 30일이 지나야 가능합니다.",
                confirmText = "확인"
            ),
            listener = WithdrawnDialogListener(this)
        )
    }

    /**
     * Both overrides return false for this screen.
     */
    override fun visibilityGNB(): Boolean = false
    override fun onBackArrow(): Boolean = false

    /**
     * Closes the keyboard first, then returns whatever the base class decides.
     */
    override fun onBackPressed(): Boolean {
        activity?.closeKeyboard()
        return super.onBackPressed()
    }

    /**
     * Read from the "enterType" argument in the paymentTypeLiveData observer. INVITATION is also
     * what the status-5 branch passes when it reopens this screen.
     */
    enum class ENTER_TYPE {
        ORDER_PRODUCT,
        ORDER_CART,
        INVITATION
    }
}
