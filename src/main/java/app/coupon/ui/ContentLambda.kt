/*
 * Renders StoreListModule.BrandStoreShortcut as composable content, forwarding the stored callback
 * and click-enabled flag.
 */
package app.coupon.ui

import com.google.android.gms.internal.ads.re0
import runtime.Composer

class ContentLambda(
    private val flags: Int,
    private val onAction: () -> Unit,
    private val clickEnabled: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The change flags come from the stored flags with bit 1 set, passed through re0.K.
        StoreListModule.BrandStoreShortcut(
            onAction = onAction,
            clickEnabled = clickEnabled,
            composer = composer,
            changed = re0.K(flags or 1)
        )
    }
}
