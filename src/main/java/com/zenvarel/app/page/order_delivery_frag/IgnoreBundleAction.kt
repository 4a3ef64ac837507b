package com.zenvarel.app.page.order_delivery_frag

import android.os.Bundle

/**
 * A single stateless instance, reused by every dialog that passes it.
 */
object IgnoreBundleAction : (Bundle) -> Unit {
    // The dialog result is not used.
    override fun invoke(bundle: Bundle) {}
}
