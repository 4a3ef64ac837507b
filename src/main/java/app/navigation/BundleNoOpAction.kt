/*
 * Empty Bundle callback: calling it reads nothing and changes nothing.
 */
package app.navigation

import android.os.Bundle

val BundleNoOpAction: (Bundle) -> Unit = { }
