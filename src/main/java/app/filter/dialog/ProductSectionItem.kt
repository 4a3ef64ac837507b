/*
 * A lazy-list item that draws the owner's PriceSection; the item scope passed to invoke is not
 * used.
 */
package app.filter.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ProductSectionItem(
    private val owner: BottomFilterScreen,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(sheetColumnScope: LazyItemScope) {
        owner.PriceSection()
    }
}
