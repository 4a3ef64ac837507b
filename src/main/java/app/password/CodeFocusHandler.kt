/*
 * Bundle callback that moves focus to the phone view's certification code field when isResult is
 * true; a missing key counts as false.
 */
package app.password

import android.os.Bundle
import com.zenvarel.app.page.config_frag.ProfileEditFragment

class CodeFocusHandler(private val fragment: ProfileEditFragment) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        fragment.apply {
            if (it.getBoolean("isResult", false)) {
                binding.phoneView.binding.certCodeEditText.requestFocus()
            }
        }
    }
}
