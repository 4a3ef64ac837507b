/*
 * Result listener that pushes MakePasswordFragment with the linked account's id as offAccountId
 * once a popup reports isResult true. Any other result does nothing.
 */
package com.zenvarel.app.page.config_frag

import android.os.Bundle
import app.base.PopupTransitionConfig
import app.bundle.BundleBuilder
import app.model.response.SnsAccountData
import com.zenvarel.R

class MakePasswordNavigator(
    private val fragment: LinkSnsAccountFragment,
    private val accountResult: SnsAccountData.DataBean
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        if (bundle.getBoolean("isResult", false)) {
            fragment.pushFragment(PopupTransitionConfig(
                R.id.action_global_makePasswordFragment,
                BundleBuilder().apply {
                    // A null id is sent as an empty string rather than left out.
                    this.bundle.putString("offAccountId", accountResult.id.orEmpty())
                }
            ))
        }
    }
}
