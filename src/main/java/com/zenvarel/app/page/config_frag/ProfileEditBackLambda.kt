/*
 * When the result bundle's "isResult" flag is true, the hosting activity performs a back press; a
 * false or missing flag does nothing.
 */
package com.zenvarel.app.page.config_frag

import android.os.Bundle

class ProfileEditBackLambda(private val fragment: ProfileEditFragment) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        if (bundle.getBoolean("isResult", false)) {
            fragment.activity?.onBackPressed()
        }
    }
}
