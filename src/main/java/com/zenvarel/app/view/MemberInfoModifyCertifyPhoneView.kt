package com.zenvarel.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import app.databinding.MemberInfoModifyCertifyPhoneBinding
import app.extension.setDelayedClickListener
import app.ui.phonecertify.MemberInfoPhoneValidationCoroutine
import com.zenvarel.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The member-info screen's phone certification form (ProfileEditFragment's cvMemberInfoModifyCertifyPhone):
 * the number with its "인증 요청" button (MemberResendSmsAction), the code row with its countdown and
 * "확인" button (MemberSubmitCodeAction), and the "no code?" link (MemberNotifyEventAction). Mode 2 shows
 * the member's stored number, locked, with a "변경" button; mode 1 lets the number be typed.
 */
class MemberInfoModifyCertifyPhoneView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    @set:JvmName("assignChangeListener")
    var changeListener: CertifyPhoneView.CertifyListener? = null

    val certifyBinding: MemberInfoModifyCertifyPhoneBinding =
        MemberInfoModifyCertifyPhoneBinding.inflate(LayoutInflater.from(context), this, true)

    /** The number field and its warning (the validation reads them under this name). */
    val viewBinding: MemberInfoModifyCertifyPhoneBinding get() = certifyBinding

    /** Valid numbers sent for a code; past 5 the request button rests a minute. */
    var retryCount = 0

    /** The running countdown; null when no code is waiting (a confirm then reports an expired code). */
    var timerDisposable: Disposable? = null

    /** True for the stored number and once a typed number is certified (by SMS code or by the PASS result). */
    var isCertified = false
        private set

    val phoneNumber: String
        get() = certifyBinding.etPhoneNumber.text.toString().trim()

    init {
        orientation = VERTICAL
        certifyBinding.btnCertifySms.setDelayedClickListener(MemberResendSmsAction(this, certifyBinding))
        certifyBinding.btnCertifyPhone.setDelayedClickListener(MemberSubmitCodeAction(this, certifyBinding))
        certifyBinding.tvPopUp.setDelayedClickListener(MemberNotifyEventAction(this))
        val validation = MemberInfoPhoneValidationCoroutine(this, certifyBinding)
        certifyBinding.etPhoneNumber.doAfterTextChanged { if (certifyBinding.etPhoneNumber.isEnabled) validation(it ?: "") }
        updateState(1)
    }

    fun setChangeListener(listener: CertifyPhoneView.CertifyListener) {
        changeListener = listener
    }

    fun setText(phone: String) {
        certifyBinding.etPhoneNumber.setText(phone)
    }

    fun setMode(mode: Int) = updateState(mode)

    /**
     * 1: the number can be typed and sent; 2: the member's stored (already certified) number is shown locked,
     * with "변경".
     */
    fun updateState(state: Int) {
        val editing = state == 1
        isCertified = !editing
        certifyBinding.etPhoneNumber.isEnabled = editing
        certifyBinding.btnCertifyPhone.isEnabled = editing
        certifyBinding.btnCertifySms.text = if (editing) "인증 요청" else "변경"
        certifyBinding.btnCertifySms.isEnabled = !editing || phoneNumber.isNotEmpty()
        certifyBinding.llCertifyCode.visibility = View.GONE
        certifyBinding.tvPopUp.visibility = View.GONE
        certifyBinding.tvWarning.visibility = View.GONE
    }

    /** Shows the code row and counts down 3 min 2 s; at zero the listener gets TIME_OUT. false stops it. */
    fun startCountdown(compositeDisposable: CompositeDisposable, setVisible: Boolean) {
        timerDisposable?.let {
            compositeDisposable.remove(it)
            timerDisposable = null
        }
        if (!setVisible) return
        certifyBinding.llCertifyCode.visibility = View.VISIBLE
        certifyBinding.tvPopUp.visibility = View.VISIBLE
        certifyBinding.btnCertifySms.text = "재요청"
        val endTime = System.currentTimeMillis() + 182000L
        val ticker = Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.from(ContextCompat.getMainExecutor(context)))
            .subscribe {
                val remain = endTime - System.currentTimeMillis()
                if (remain > 0) {
                    certifyBinding.tvTimer.text = String.format("%02d:%02d", remain / 60000, remain / 1000 % 60)
                } else {
                    certifyBinding.tvTimer.text = "00:00"
                    startCountdown(compositeDisposable, false)
                    changeListener?.onError(CertifyPhoneView.CertifyError.TIME_OUT)
                }
            }
        timerDisposable = ticker
        compositeDisposable.add(ticker)
    }

    /** Locks the form as certified: the number can no longer change and the code row closes. */
    fun setCertified(compositeDisposable: CompositeDisposable, isPassResult: Boolean) {
        startCountdown(compositeDisposable, false)
        isCertified = true
        certifyBinding.etPhoneNumber.isEnabled = false
        certifyBinding.btnCertifyPhone.isEnabled = false
        certifyBinding.btnCertifySms.isEnabled = false
        certifyBinding.btnCertifySms.text = "인증 완료"
        certifyBinding.llCertifyCode.visibility = View.GONE
        certifyBinding.tvPopUp.visibility = View.GONE
    }

    fun showPhoneError(message: String) = showCertifyError(message)

    fun showCertifyError(message: String) {
        certifyBinding.tvWarning.text = message
        certifyBinding.tvWarning.visibility = View.VISIBLE
        certifyBinding.etPhoneNumber.setBackgroundResource(R.drawable.round_rectangle_stroke_ff204b)
    }
}
