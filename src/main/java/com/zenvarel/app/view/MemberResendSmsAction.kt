/*
 * Handles the resend button on the member phone-change screen. When the phone button is enabled,
 * it notifies onResendRequested. It then either blocks resending for a minute once retryCount
 * passes 5, or checks the phone number and asks for a new code. When the phone button is disabled,
 * the same tap instead reopens phone entry. The view's retryCount is shared state, and this action
 * raises it on each accepted resend.
 */
package com.zenvarel.app.view

import app.databinding.MemberInfoModifyCertifyPhoneBinding
import app.ui.phonecertify.MemberInfoSmsResultCallback
import app.snackbar.showMessage
import android.view.View
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * 재발송(resend) 문자 액션 처리 콜백
 */
class MemberResendSmsAction(private val view: MemberInfoModifyCertifyPhoneView, private val binding: MemberInfoModifyCertifyPhoneBinding) : () -> Unit {
    override fun invoke() {

        if (binding.btnCertifyPhone.isEnabled) {
            view.changeListener?.onResendRequested()
            /**
             * 인증번호 제한숫자
             */
            if (view.retryCount > 5) {

                // The SMS button stays disabled from the moment retryCount exceeds 5 until the
                // delayed callback below runs.
                binding.btnCertifySms.isEnabled = false

                binding.btnCertifySms.context.showMessage("인증번호 재전송이 제한 되었어요! 1분 후 다시 시도해주세요.")
                /**
                 * 1분 후 콜백 실행
                 */
                val callback = MemberInfoSmsResultCallback(view, binding)
                // Emits a single item after 60000 ms on the main thread and hands it to the
                // callback, unless it is disposed first.
                val timer = Observable.just("delay").delay(60000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe { callback(it) }
                binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}
                    // Detaching the root cancels a pending timer so the callback cannot run after
                    // the view leaves the window. The listener then removes itself.
                    override fun onViewDetachedFromWindow(v: View) {
                        timer.dispose()
                        v.removeOnAttachStateChangeListener(this)
                    }
                })
            } else {
                /**
                 * 휴대폰 정규식
                 */
                val pattern: java.util.regex.Pattern =
                    java.util.regex.Pattern.compile("^01([016789]{1})([0-9]{7,8})$")
                // For example, 01012345678 matches (01, then 0, then eight digits), while
                // 0212345678 does not.
                val m: java.util.regex.Matcher = pattern.matcher(view.phoneNumber)
                if (m.matches()) {
                    view.retryCount++
                    /**
                     * reSend인증번호
                     */
                    view.changeListener?.onPhoneSubmitted(view.phoneNumber)
                } else {
                    // An empty number fails the pattern with no error shown, so the tap only
                    // triggers onResendRequested.
                    if (view.phoneNumber.isNotEmpty()) {
                        /**
                         * 휴대폰 번호 정규식 오류메세지
                         */
                        view.showPhoneError("휴대폰 번호가 올바르지 않습니다.")

                    }
                }
            }
        } else {
            /**
             * 변경 버튼 클릭
             */
            binding.btnCertifyPhone.isEnabled = true

            // Clears any typed code before going back to state 1.
            view.certifyBinding.etCertifyCode.setText("")
            view.updateState(1)
        }

    }
}
