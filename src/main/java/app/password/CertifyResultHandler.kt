/*
 * Bundle callback, bound to one certify error kind, that resets the phone view's code field so the
 * user can enter it again.
 */
package app.password

import android.os.Bundle
import com.zenvarel.app.page.config_frag.ProfileEditFragment
import com.zenvarel.app.view.CertifyPhoneView

class CertifyResultHandler(private val fragment: ProfileEditFragment, private val phoneResult: CertifyPhoneView.CertifyError) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        fragment.apply {
            when (phoneResult) {
                CertifyPhoneView.CertifyError.WithAC -> {
                    // Only the WithAC error acts, and only when isResult is true; a missing key
                    // reads as false, so nothing happens then.
                    if (it.getBoolean("isResult", false)) {
                        binding.phoneView.binding.apply {
                            // Clearing before focusing leaves the cursor in an empty code field.
                            codeEditText.setText("")
                            codeEditText.requestFocus()
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
