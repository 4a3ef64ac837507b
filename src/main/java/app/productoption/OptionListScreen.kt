/*
 * A lambda object that, when invoked with a Composer, redraws the option dropdown header from
 * values captured at construction.
 */
package app.productoption

import androidx.compose.runtime.Composer
import app.model.response.MenuItemData
import kotlin.jvm.internal.Lambda

/**
 * The three trailing flag parameters are not stored. invoke ignores them and its own arguments,
 * and passes only the captured fields to OptionDropdownHeader in their declared order.
 */
class OptionListScreen(
    private val selectedIndex: Int,
    private val enabled: Boolean,
    private val title: String,
    private val subtitle: String,
    private val checked: Boolean,
    private val expanded: Boolean,
    private val value: String,
    private val visible: Boolean,
    private val dimmed: Boolean,
    private val itemCount: Int,
    private val options: List<String>,
    private val onToggle: (Int, Boolean) -> Unit,
    private val onOptionSelect: (Int, String, String) -> MenuItemData.OptionGroup.OptionEntity?,
    private val onOptionClick: (Int, String, String) -> Unit,
    private val onValueChange: (String) -> Unit,
    // Recomposition flags of the restarted call
    changed: Int,
    changed1: Int,
    defaults: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        OptionDropdownHeader(selectedIndex, enabled, title, subtitle, checked, expanded, value, visible, dimmed, itemCount, options, onToggle, onOptionSelect, onOptionClick, onValueChange)
    }
}
