/*
 * Takes a Bundle and does nothing, for callers that need a (Bundle) -> Unit.
 */
package app.coupon

import android.os.Bundle

object EmptyBundleListener : (Bundle) -> Unit {
  override fun invoke(bundle: Bundle) {}
}
