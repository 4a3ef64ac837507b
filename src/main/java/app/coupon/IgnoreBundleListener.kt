/*
 * A single shared callback that accepts any Bundle and does nothing with it.
 */
package app.coupon

import android.os.Bundle

object IgnoreBundleListener : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {}
}
