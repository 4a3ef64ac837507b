/*
 * Acts as a (String) -> Unit callback: each call ignores its string, resets the view's retryCount
 * to 0 and enables btnCertifySms without restyling it.
 */
package app.ui.phonecertify

import app.databinding.MemberInfoModifyCertifyPhoneBinding
import com.zenvarel.app.view.MemberInfoModifyCertifyPhoneView

class MemberInfoSmsResultCallback(
    private val view : MemberInfoModifyCertifyPhoneView,
    private val binding: MemberInfoModifyCertifyPhoneBinding,
) : (String) -> Unit {
    override fun invoke(it: String) {
        with(view) {
            retryCount = 0
            binding.btnCertifySms.isEnabled = true
        }
    }
}
