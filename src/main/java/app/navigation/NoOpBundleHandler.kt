/*
 * Two-argument String and Bundle callback that ignores both and returns.
 */
package app.navigation

import android.os.Bundle

val NoOpBundleHandler: (String, Bundle) -> Unit = { _, _ -> }
