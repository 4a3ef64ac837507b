/*
 * Bundle-result callback that, only when "isResult" is true, moves the profile edit fragment to
 * the certification screen through the global action with default navigation options.
 */
package com.zenvarel.app.page.config_frag

import android.os.Bundle
import app.navigation.NavigationRequest
import app.navoptions.NavigationOptions

class ProfileEditCertificationLambda(private val fragment: ProfileEditFragment) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        if (bundle.getBoolean("isResult", false)) {
            fragment.pushFragment(NavigationRequest(com.zenvarel.R.id.action_global_certificationFragment, NavigationOptions()))
        }
    }
}
