/*
 * A Bundle callback that ignores the bundle it receives.
 */
package app.cart

import android.os.Bundle

internal object IgnoreAnonymousBundleLambda : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {

    }
}
