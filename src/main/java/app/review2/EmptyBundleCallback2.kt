/*
 * Supplies a `(Bundle) -> Unit` callback that ignores the bundle it receives.
 */
package app.review2

import android.os.Bundle

internal object EmptyBundleCallback2 : (Bundle) -> Unit {
    override fun invoke(p1: Bundle) {
    }

}
