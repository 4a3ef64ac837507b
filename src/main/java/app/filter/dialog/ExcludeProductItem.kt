/*
 * Draws one lazy-list row of the filter sheet: the owner's CheckboxRow labelled to exclude
 * sold-out products, toggled through SoldOutToggle, with enabled passed through.
 */
package app.filter.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ExcludeProductItem(
    private val owner: BottomFilterScreen,
    private val enabled: Boolean,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(sheetColumnScope: LazyItemScope) {
        owner.CheckboxRow("품절상품 제외", SoldOutToggle(owner), enabled)
    }
}
