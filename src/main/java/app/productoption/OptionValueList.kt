/*
 * Supplies column content listing one row per option string of a group. For each string,
 * onOptionSelect resolves the matching entity from the group id, the group name and the value.
 * Strings that resolve to null are skipped, with no row and no divider. Each drawn row gets a
 * click handler built from the same data.
 */
package app.productoption

import android.graphics.Color
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.unit.dp
import app.model.response.MenuItemData
import kotlin.jvm.internal.Lambda

class OptionValueList(
    private val options: List<String>,
    private val onOptionSelect: (Int, String, String) -> MenuItemData.OptionGroup.OptionEntity?,
    private val groupId: Int,
    private val groupName: String,
    private val selectable: Boolean,
    private val onOptionClick: (Int, String, String) -> Unit
) : Lambda<Unit>(3), (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        options.forEachIndexed { index, value ->
            onOptionSelect(groupId, groupName, value)?.let { option ->
                val selectableOption = if (selectable) option else null
                // When selectable is false the row gets null as its selected option, but its click
                // handler still receives the resolved entity.
                OptionItemRow(
                    optionValue = value,
                    selectedOption = selectableOption,
                    onClick = BookmarkProductState(
                        selectable = selectable,
                        option = option,
                        onOptionClick = onOptionClick,
                        groupId = groupId,
                        groupName = groupName,
                        optionName = value
                    )
                )
                // Holds for every index, so each shown option gets a divider
                if (index < options.size) {
                    // A divider follows every drawn row, the last included. For example, with
                    // three strings where the middle one resolves to null, two rows and two
                    // dividers are drawn.
                    Divider(
                        modifier = Modifier.height(1.dp).fillMaxWidth(),
                        color = ComposeColor(Color.parseColor("#E4E6E9"))
                    )
                }
            }
        }
    }
}
