/*
 * Listener for a String and Bundle pair with an empty body.
 */
package app.navigation

import android.os.Bundle

val NoOpStringBundleListener: (String, Bundle) -> Unit = { _, _ -> }
