/*
 * Dialog result callback that does nothing with the returned Bundle.
 */
package app.review2

import android.os.Bundle

internal object EmptyBundleCallback : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {

    }
}
