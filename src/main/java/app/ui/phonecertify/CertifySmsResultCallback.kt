/*
 * Acts as a (String) -> Unit callback: each call ignores its string, resets the view's retryCount
 * to 0, then enables and activates btnCertifySms.
 */
package app.ui.phonecertify

import app.databinding.CertifyPhoneBinding
import com.zenvarel.app.view.CertifyPhoneView

class CertifySmsResultCallback(
    private val certifyView : CertifyPhoneView,
    private val binding : CertifyPhoneBinding,
) : (String) -> Unit {
    override fun invoke(it: String) {
        with(certifyView) {
            retryCount = 0
            binding.btnCertifySms.isEnabled = true
            setButtonActive(binding.btnCertifySms, true)
        }
    }
}
