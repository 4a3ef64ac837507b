/*
 * Shared result callback that ignores every request key and bundle.
 */
package com.zenvarel.app.page.config_frag

import android.os.Bundle

object NoOpResultListener : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
    }
}
