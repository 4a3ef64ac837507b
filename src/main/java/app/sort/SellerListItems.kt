/*
 * Shows the seller categories as one lazy-list row, marks the entry whose id matches the selected
 * category and passes clicks to the screen.
 */
package app.sort

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.bookmark.ui.CategoryRowScreen
import app.model.response.CategoryData

class SellerListItems(
    private val sellers: List<CategoryData>,
    private val selectedSeller: CategoryData,
    private val screen: StoreRecommendScreen
) {
    @Composable
    fun LazyItemScope.Item() {
        val item = sellers
        CategoryRowScreen.CategoryRow(items = item, selected = selectedSeller.id, onClick = ChangeRootCategoryReference(screen))
    }
}
