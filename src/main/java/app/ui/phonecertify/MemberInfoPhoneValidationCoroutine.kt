/*
 * Each call checks the current phone text on the member-info screen and sets the warning, field
 * background and btnCertifySms enabled state to match. Once retryCount reaches 5, calls change
 * nothing.
 */
package app.ui.phonecertify

import android.view.View
import app.databinding.MemberInfoModifyCertifyPhoneBinding
import com.zenvarel.R
import com.zenvarel.app.view.MemberInfoModifyCertifyPhoneView
import java.util.regex.Pattern

class MemberInfoPhoneValidationCoroutine(
    private val view : MemberInfoModifyCertifyPhoneView,
    private val binding: MemberInfoModifyCertifyPhoneBinding,
) {
    operator fun invoke(editalbeNumber : CharSequence) {
        with(view) {
            if (retryCount < 5) {
                when {
                    editalbeNumber.isEmpty() -> {
                        viewBinding.tvWarning.visibility = View.GONE
                        viewBinding.etPhoneNumber.setBackgroundResource(R.drawable.enable_round_rectangle_ffffff_fafafb)
                        binding.btnCertifySms.isEnabled = false
                    }

                    // The pattern tests the view's phoneNumber, not the passed text. For example,
                    // 01012345678 and 0101234567 both match, since 8 or 7 digits may follow the
                    // third character. 02012345678 fails at its second digit.
                    Pattern.matches("^01([016789]{1})([0-9]{7,8})\$",phoneNumber) -> {
                        viewBinding.tvWarning.visibility = View.GONE
                        viewBinding.etPhoneNumber.setBackgroundResource(R.drawable.enable_round_rectangle_ffffff_fafafb)
                        binding.btnCertifySms.isEnabled = true
                    }

                    else -> {
                        showCertifyError("휴대폰 번호가 올바르지 않습니다.")
                        binding.btnCertifySms.isEnabled = false
                    }
                }
            }
        }
    }
}
