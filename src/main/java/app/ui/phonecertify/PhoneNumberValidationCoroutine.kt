/*
 * Each call checks the current phone text on the certify screen and sets the warning, field
 * background and btnCertifySms active state, using setButtonActive.
 */
package app.ui.phonecertify

import android.view.View
import app.databinding.CertifyPhoneBinding
import com.zenvarel.R
import com.zenvarel.app.view.CertifyPhoneView
import java.util.regex.Pattern

class PhoneNumberValidationCoroutine(
    private val certifyView : CertifyPhoneView,
    private val binding : CertifyPhoneBinding,
) {
    operator fun invoke(editalbeNumber : CharSequence) {
        with(certifyView) {
            // Once retryCount reaches 5, every call is ignored and the last state stays;
            // CertifySmsResultCallback sets retryCount back to 0.
            if (retryCount < 5) {
                when {
                    editalbeNumber.isEmpty() -> {
                        viewBinding.tvWarning.visibility = View.GONE
                        viewBinding.etPhoneNumber.setBackgroundResource(R.drawable.round_rectangle_stroke_ebeef2_8)
                        setButtonActive(binding.btnCertifySms,false)
                    }

                    // The pattern tests the view's phoneNumber, not the argument. 01912345678
                    // passes, while 011123456789 fails because nine digits follow the third
                    // character.
                    Pattern.matches("^01([016789]{1})([0-9]{7,8})\$",phoneNumber) -> {
                        viewBinding.tvWarning.visibility = View.GONE
                        viewBinding.etPhoneNumber.setBackgroundResource(R.drawable.round_rectangle_stroke_ebeef2_8)
                        setButtonActive(binding.btnCertifySms,true)
                    }

                    else -> {
                        showCertifyError("휴대폰 번호가 올바르지 않습니다.")
                        setButtonActive(binding.btnCertifySms,false)
                    }
                }
            }
        }
    }
}
