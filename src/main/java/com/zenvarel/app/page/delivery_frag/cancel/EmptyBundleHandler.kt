/*
 * Result handler that ignores every bundle it receives.
 */
package com.zenvarel.app.page.delivery_frag.cancel

import android.os.Bundle

object EmptyBundleHandler : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {}
}
