package app.navigation

import android.os.Bundle

/**
 * Use this wherever a (Bundle) -> Unit is expected. A missing "isResult" flag counts as false.
 */
class ResultBundleListener(val callback: (Bundle) -> Unit) : ((Bundle) -> Unit) {
    override fun invoke(bundle: Bundle) {
        // Only bundles flagged as a result reach the callback.
        if(bundle.getBoolean("isResult", false)) callback(bundle)
    }
}
