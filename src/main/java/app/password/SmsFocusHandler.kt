/*
 * Bundle callback that focuses the SMS input inside the phone view when isResult is true.
 */
package app.password

import android.os.Bundle
import android.widget.EditText
import com.zenvarel.R
import com.zenvarel.app.page.config_frag.ProfileEditFragment

class SmsFocusHandler(private val fragment: ProfileEditFragment) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        fragment.apply {
            if (it.getBoolean("isResult", false)) {
                // The field is looked up by R.id.et_sms inside the phone view rather than through
                // its binding.
                binding.phoneView.findViewById<EditText>(R.id.et_sms).requestFocus()
            }
        }
    }
}
