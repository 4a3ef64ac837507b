/*
 * Dialog result callback that ignores the returned Bundle.
 */
package app.review2

import android.os.Bundle

internal object DefaultBundleCallback : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {

    }
}
