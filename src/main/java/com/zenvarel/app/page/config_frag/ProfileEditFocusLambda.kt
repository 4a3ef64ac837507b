/*
 * When "isResult" is true, clears focus from whichever view currently holds it in the activity; a
 * false or missing flag does nothing.
 */
package com.zenvarel.app.page.config_frag

import android.os.Bundle

class ProfileEditFocusLambda(private val fragment: ProfileEditFragment) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        if (bundle.getBoolean("isResult", false)) {
            fragment.activity?.currentFocus?.clearFocus()
        }
    }
}
