/*
 * Holds a single composable lambda, created through v0.b_2.c under a fixed key, that takes an
 * isLastRow flag.
 */
package app.product2

import androidx.compose.runtime.Composer
import app.compose.BrandColors

internal object ProductCardComposables {
    // Divider drawn below a product row unless it is the last one
    val productCardLambda: v0.a_2 = v0.b_2.c(847121198, { isLastRow: Boolean, composer: Composer, changed: Int ->
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(isLastRow)) 4 else 2) else changed
        // The body is skipped only if masked dirty equals 18 and the composer is skipping. Changed
        // 0 with an unchanged flag gives 2, so the body still runs.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (!isLastRow) {
            androidx.compose.material3.r_2.a(null, 10f, BrandColors.dividerColor, composer, 48, 1)
        }
    }, false)
}
