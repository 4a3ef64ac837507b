/*
 * A Bundle callback that accepts any bundle and does nothing.
 */
package app.navigation

import android.os.Bundle

val BundleIgnoreAction: (Bundle) -> Unit = { }
