/*
 * Accepts a String key and a Bundle and does nothing.
 */
package app.navigation

import android.os.Bundle

val NoOpPairBundleListener: (String, Bundle) -> Unit = { _, _ -> }
