/*
 * Result listener that ignores every bundle it receives.
 */
package com.zenvarel.app.page.config_frag

import android.os.Bundle

object NoOpBundleListener : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) = Unit
}
