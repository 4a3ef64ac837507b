/*
 * A lambda object that, on invoke, draws OptionItemRow from a captured title, an optional option
 * entity and a click callback.
 */
package app.productoption

import androidx.compose.runtime.Composer
import app.model.response.MenuItemData
import kotlin.jvm.internal.Lambda

class OptionRow(
    private val title: String,
    private val option: MenuItemData.OptionGroup.OptionEntity?,
    private val onClick: () -> Unit,
    // Recomposition flags of the restarted call
    changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * The composer and the flags are unused.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        OptionItemRow(title, option, onClick)
    }
}
