/*
 * Result listener that unlinks the given SNS provider through the fragment only when the result
 * bundle has isResult set to true. A missing key counts as false.
 */
package com.zenvarel.app.page.config_frag

import android.os.Bundle
import com.zenvarel.app.page.config_frag.LinkSnsAccountFragment.SnsProvider

class SnsResultListener(
    private val resultHandler: SnsProvider,
    private val fragment: LinkSnsAccountFragment
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        if (bundle.getBoolean("isResult", false)) {
            fragment.unlinkSnsAccount(resultHandler, fragment)
        }
    }
}
