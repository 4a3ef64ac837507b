/*
 * Each call ignores its argument, reads etSms and activates btnConfirmSms only when the trimmed
 * text has exactly 6 characters, so " 123456 " counts.
 */
package app.ui.phonecertify

import app.databinding.CertifyPhoneBinding
import com.zenvarel.app.view.CertifyPhoneView

class SmsCodeLengthCoroutine(
    private val certifyView : CertifyPhoneView,
    private val binding : CertifyPhoneBinding,
) {
    operator fun invoke(inputText : CharSequence) {
        val trimSmsCode = binding.etSms.text.toString().trim().length
        with(certifyView) {
            setButtonActive(binding.btnConfirmSms,trimSmsCode == 6)
        }
    }
}
