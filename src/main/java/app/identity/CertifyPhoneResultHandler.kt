/*
 * Acts as a Bundle callback for the identity verification screen; in PHONE mode a true "isResult"
 * flag clears the phone input field and puts focus back on it.
 */
package app.identity

import android.os.Bundle
import app.databinding.CertifyBinding
import com.zenvarel.app.page.identity_verification_frag.IdentityVerificationFragment
import com.zenvarel.app.view.CertifyPhoneView

class CertifyPhoneResultHandler(
    private val fragment: IdentityVerificationFragment,
    private val phoneMode: CertifyPhoneView.CertifyError) : (Bundle) -> Unit {

    override fun invoke(result: Bundle) {
        when (phoneMode) {
            CertifyPhoneView.CertifyError.PHONE -> handleVerify(result)
            else -> {}
        }
    }

    private fun handleVerify(result: Bundle) {
        // A missing "isResult" key reads as false, so nothing changes; other modes never reach
        // this method.
        if (result.getBoolean("isResult", false)) {
            val binding = (fragment.binding as CertifyBinding).phoneView.binding
            binding.inputField.setText("")
            binding.inputField.requestFocus()
        }
    }
}
