/*
 * Bundle callback that triggers the host activity's back press only when the bundle carries
 * isResult set to true.
 */
package app.password

import android.os.Bundle
import com.zenvarel.app.page.config_frag.ProfileEditFragment

class BackPressHandler(private val fragment: ProfileEditFragment) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        fragment.apply {
            if (it.getBoolean("isResult", false)) activity?.onBackPressed()
        }
    }
}
