/*
 * Handles the resend button on the phone certification screen. Unlike the member version, it
 * notifies onResendRequested on every tap. It then either locks resending for one minute once
 * retryCount exceeds 5, or checks the phone number, raises retryCount and asks for a new code. A
 * number that is not empty but fails the pattern gets an error message.
 */
package com.zenvarel.app.view

import android.content.Context
import android.view.View
import app.databinding.CertifyPhoneBinding
import app.ui.phonecertify.CertifySmsResultCallback
import app.snackbar.showMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * 재발송(resend) 문자 액션 처리 콜백
 */
class ResendSmsAction(private val view : CertifyPhoneView,
                      private val binding: CertifyPhoneBinding, private val context: Context) : () -> Unit {
    override fun invoke() {
        view.changeListener?.onResendRequested()
        if (view.retryCount > 5) {
            binding.btnCertifySms.isEnabled = false
            // Turns off both the enabled flag and the button's active styling.
            CertifyPhoneView.setButtonActive(binding.btnCertifySms, false)
            showMessage(context, "인증번호 재전송이 제한 되었어요! 1분 후 다시 시도해주세요.")
            /**
             * 1분 후 콜백 실행
             */
            val callback = CertifySmsResultCallback(view, binding)
            // The callback runs once, 60000 ms later on the main thread, unless it is disposed
            // first.
            val timer = Observable.just("delay").delay(60000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { callback(it) }
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                // Cancels the pending callback when the root leaves the window, then unregisters
                // this listener.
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
            val m: java.util.regex.Matcher = pattern.matcher(view.phoneNumber)
            if (m.matches()) {
                // Only numbers that match the pattern count toward the limit, so invalid input
                // never locks resending.
                view.retryCount++
                    /**
                     * reSend인증번호
                     */
                    view.changeListener?.onPhoneSubmitted(view.phoneNumber)
            } else {
                if (view.phoneNumber.isNotEmpty()) {
                    /**
                     * 휴대폰 번호 정규식 오류메세지
                     */
                    view.showErrorMessage("휴대폰 번호가 올바르지 않습니다.")
                }
            }
        }
    }
}
