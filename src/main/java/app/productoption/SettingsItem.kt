/*
 * A lambda object that, on invoke, draws OptionTypeLabel from the captured flags and label.
 */
package app.productoption

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class SettingsItem(
    private val checked: Boolean,
    private val enabled: Boolean,
    private val label: String,
    // Recomposition flags of the restarted call
    changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The label goes second, between the two flags.
        OptionTypeLabel(checked, label, enabled)
    }
}
