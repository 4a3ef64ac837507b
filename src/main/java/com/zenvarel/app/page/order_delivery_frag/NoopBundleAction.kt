package com.zenvarel.app.page.order_delivery_frag

import android.os.Bundle

/**
 * Behaves exactly like IgnoreBundleAction; either fits any dialog result callback.
 */
object NoopBundleAction : (Bundle) -> Unit {
    // The dialog result is not used.
    override fun invoke(bundle: Bundle) {}
}
