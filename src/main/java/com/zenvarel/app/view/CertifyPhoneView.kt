/*
 * Builds a phone-number verification form as a custom layout. It has a number field with a request
 * button, and an SMS-code section with a confirm button, countdown timer and pop-up link that
 * stays hidden until a code is requested. The constructor inflates the layout, gathers the
 * children into a CertifyPhoneBinding and attaches the click actions. The host then moves the form
 * between states through toggleTimer, showCertifyError, showVerified and resetVerification. Each
 * of these takes the host's CompositeDisposable, so the countdown subscription is cleared along
 * with the host's other subscriptions. When the countdown expires, the view reports it to
 * changeListener as TIME_OUT.
 */
package com.zenvarel.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvarel.R
import io.reactivex.Observable
import app.databinding.CertifyPhoneBinding
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import androidx.core.content.ContextCompat
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.extension.setDelayedClickListener
import app.ui.phonecertify.bindCertifyInputs

class CertifyPhoneView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Switches a button between its two looks by setting both text colour and stroke
         * background, so a button is never left with one half of each look; it does not change
         * isEnabled.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun setButtonActive(button: Button, active: Boolean) {
            val drawableRes: Int
            if (active) {
                button.setTextColor(Color.parseColor("#202429"))
                drawableRes = R.drawable.round_rectangle_stroke_202429_8_1
            } else {
                button.setTextColor(Color.parseColor("#acb3bd"))
                drawableRes = R.drawable.round_rectangle_stroke_acb3bd
            }
            button.setBackgroundResource(drawableRes)
        }
    }

    var changeListener: CertifyListener? = null

    val binding: CertifyPhoneBinding

    /**
     * Each required child is looked up by ID, and a missing one fails at once with an exception
     * naming the resource, instead of failing later on a null view.
     */
    init {
        View.inflate(context, R.layout.custom_certify_phone, this)
        val view = this
        val btnCertifySms: Button?
        btnCertifySms = view.findViewById(R.id.btn_certify_sms)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btn_certify_sms)}")

        val btnConfirmSms: Button?
        btnConfirmSms = view.findViewById(R.id.btn_confirm_sms)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btn_confirm_sms)}")

        val clSms: ConstraintLayout?
        clSms = view.findViewById(R.id.cl_sms)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cl_sms)}")

        val etPhoneNumber: EditText?
        etPhoneNumber = view.findViewById(R.id.et_phone_number)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.et_phone_number)}")

        val etSms: EditText?
        etSms = view.findViewById(R.id.et_sms)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.et_sms)}")

        val tvPopUp: TextView?
        tvPopUp = view.findViewById(R.id.tv_pop_up)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_pop_up)}")

        val tvTimer: TextView?
        tvTimer = view.findViewById(R.id.tv_timer)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_timer)}")

        val tvTitle: TextView?
        tvTitle = view.findViewById(R.id.tv_title)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_title)}")

        val tvWarning: TextView?
        tvWarning = view.findViewById(R.id.tv_warning)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_warning)}")

        val viewHolder = CertifyPhoneBinding(
            view,
            btnCertifySms,
            btnConfirmSms,
            clSms,
            etPhoneNumber,
            etSms,
            tvPopUp,
            tvTimer,
            tvTitle,
            tvWarning
        )
        // binding must be assigned before setVisibleConfirm below, because that method reads its
        // views through binding.
        binding = viewHolder

        // OR-ing the flag in keeps any paint flags already set and only adds the underline.
        @Suppress("DEPRECATION")
        tvPopUp.paintFlags = tvPopUp.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Starts with the SMS section collapsed, so only the number field and request button show
        // until a code is requested.
        setVisibleConfirm(false)
        btnCertifySms.setDelayedClickListener(ResendSmsAction(this, viewHolder, context))
        btnConfirmSms.setDelayedClickListener(SubmitCodeAction(this, viewHolder))
        tvPopUp.setDelayedClickListener(NotifyEventAction(this))

        // Posted so that bindCertifyInputs runs on a later pass of the UI message queue, after the
        // constructor has returned and the view is fully built.
        post { bindCertifyInputs() }
    }

    /**
     * The delayed transition animates every visibility and text change made after it in the same
     * frame. GONE, unlike INVISIBLE, also frees the section's space in the layout.
     */
    private fun setVisibleConfirm(visible: Boolean) {
        TransitionManager.beginDelayedTransition(
            this,
            AutoTransition()
        )

        val smsLayout = binding.clSms
        val popUpText = binding.tvPopUp
        smsLayout.visibility = if (visible) View.VISIBLE else View.GONE
        popUpText.visibility = if (visible) View.VISIBLE else View.GONE

        // The request button's label follows the section state: one text while the code section is
        // open and another while it is closed.
        val buttonText = if (visible) "다시 요청" else "인증 요청"
        binding.btnCertifySms.text = buttonText
    }

    /**
     * In this file only onError is invoked, with TIME_OUT when the countdown runs out.
     */
    interface CertifyListener {
        fun onResendRequested()
        fun onConfirmRequested()
        fun onPhoneSubmitted(phone: String)
        fun onCodeVerified(phone: String, code: String)
        fun onCancelled()
        fun onError(error: CertifyError)
    }

    enum class CertifyError {
        WRONG_NUMBER,
        TIME_OUT;

        companion object {
            /** The identity page's name for [TIME_OUT]. */
            val EXPIRED = TIME_OUT
        }
    }

    /**
     * Trimmed, so leading or trailing spaces typed by the user never reach the listener or the
     * server request.
     */
    val phoneNumber: String
        get() = binding.etPhoneNumber.text.toString().trim()

    fun setVisibleTitle(visible: Boolean) {
        binding.tvTitle.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Holds the single running countdown, or null when none is running; toggleTimer uses this to
     * stop an earlier countdown before starting a new one.
     */
    var timerDisposable: Disposable? = null
    var retryCount = 0

    fun toggleTimer(compositeDisposable: CompositeDisposable, setVisible: Boolean) {
        // Restarting stops the old ticker first, so two countdowns never write to tvTimer at the
        // same time.
        if (setVisible && timerDisposable != null) toggleTimer(compositeDisposable, false)
        if (setVisible) {
            setVisibleConfirm(true)

            // The deadline is 182000 ms from now, a 3:02 window. Each tick measures the remaining
            // time against the wall clock instead of counting ticks, so a late tick cannot drift
            // the display.
            val delayTime = 182000L
            val endTime = System.currentTimeMillis() + delayTime

            // ticks once a second until the confirmation deadline passes
            val ticker = Observable.interval(1, TimeUnit.SECONDS, Schedulers.from(ContextCompat.getMainExecutor(context)))
            val subscriber = ticker.subscribe(Consumer { _: Long ->
                val remain = endTime - System.currentTimeMillis()
                if (remain > 0) {
                    // For example, remain = 125000 gives 125000 / 60000 = 2 minutes and 125000 /
                    // 1000 % 60 = 5 seconds, which shows as "02:05".
                    binding.tvTimer.setText(String.format("%02d:%02d", remain / 60000, remain / 1000 % 60))
                } else {
                    binding.tvTimer.setText("00:00")
                    // Stops its own subscription before notifying the listener, so later ticks
                    // cannot report TIME_OUT a second time.
                    toggleTimer(compositeDisposable, false)
                    changeListener?.onError(CertifyError.TIME_OUT)
                }
            })
            timerDisposable = subscriber
            compositeDisposable.add(subscriber)
        } else {
            // Does nothing when no countdown is running. Nulling the field afterwards lets the
            // next start know that nothing needs stopping.
            timerDisposable?.let {
                compositeDisposable.remove(it)
                it.dispose()
                timerDisposable = null
            }
        }
    }

    /** The number field's error, as the resend action calls it. */
    fun showErrorMessage(message: String) = showCertifyError(message)

    /**
     * Shows the message and switches the number field to its error stroke. Nothing here hides the
     * warning again.
     */
    fun showCertifyError(message: String) {
        binding.tvWarning.text = message
        binding.tvWarning.visibility = View.VISIBLE
        binding.etPhoneNumber.setBackgroundResource(R.drawable.round_rectangle_stroke_ff204b)
    }

    @SuppressLint("SetTextI18n")
    @Suppress("DEPRECATION")
    fun showVerified(compositeDisposable: CompositeDisposable, success: Boolean) {
        toggleTimer(compositeDisposable, false)

        binding.etPhoneNumber.isEnabled = false
        binding.btnCertifySms.isEnabled = false
        setButtonActive(binding.btnCertifySms, false)
        binding.btnCertifySms.text = "인증 완료"

        binding.etSms.apply {
            if (success) {
                setVisibleConfirm(true)
                setHintTextColor(Color.parseColor("#acb3bd"))
                hint = "인증이 완료되었습니다."
            }
            setBackgroundResource(R.drawable.round_rectangle_f2f4f7_ebeef2_8)
            setTextColor(Color.parseColor("#acb3bd"))
            isEnabled = false
        }

        binding.btnConfirmSms.run {
            isEnabled = false
            setButtonActive(this, false)
        }

        binding.tvTimer.visibility = GONE
    }

    /**
     * Stops the countdown, collapses the code section, which restores the request label, and
     * clears the number. It does not re-enable the fields that showVerified disabled.
     */
    fun resetVerification(compositeDisposable: CompositeDisposable) {
        toggleTimer(compositeDisposable, false)
        setVisibleConfirm(false)
        binding.etPhoneNumber.setText("")
    }
}
