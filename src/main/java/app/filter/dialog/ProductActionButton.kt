/*
 * Bundles a label, click action and enabled flag into a composable lambda that draws them through
 * the owner's CheckboxRow.
 */
package app.filter.dialog

import androidx.compose.runtime.Composable

class ProductActionButton(
    private val owner: BottomFilterScreen,
    private val label: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        owner.CheckboxRow(label, onClick, enabled)
    }
}
