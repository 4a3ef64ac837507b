/*
 * Bundle handler whose body does nothing with its argument.
 */
package com.zenvarel.app.page.delivery_frag.cancel

import android.os.Bundle

object NoOpBundleHandler : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {}
}
