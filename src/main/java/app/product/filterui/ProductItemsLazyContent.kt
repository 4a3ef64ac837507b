/*
 * Composes one row of the product list as a lazy-list item. It picks the row's products by index
 * and reads the selected category and filter from the screen's state to label the row. The cards
 * are laid out in a CoreRow whose content is ProductItemsContent, and a divider follows every row
 * except the last.
 */
package app.product.filterui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.unit.dp
import app.model.ProductList
import app.filter.ProductFilter
import app.util.BrandColors
import core.base.CoreRow
import core.lazylist.BannerTheme
import kotlin.jvm.functions.Function4

class ProductItemsLazyContent(
    private val categories: List<List<ProductList.Product>>,
    private val categoryItems: List<Any?>,
    private val viewModel: CategoryProductScreen,
    private val filterState: ProductFilter?,
    private val lazyListState: BannerTheme
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(items: LazyItemScope, index: Int, composer: Composer, i2: Int) {
        var dirty = i2
        // The dirty flags are widened with whether the item scope and the index changed. Together
        // with composer.skipping, they decide whether the whole row is skipped.
        if ((i2 and 0xe) == 0) {
            dirty = (if (composer.changed(items)) 4 else 2) or i2
        }
        if ((i2 and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val products = categories[index]
            // Example: with five entries in categoryItems, index 4 is the last row and gets no
            // divider.
            val isLastItem = if (categoryItems.size == index + 1) 1 else 0

            val vmToUse = viewModel
            // Falls back to the fixed all-items label when no category is selected.
            val categoryNameToDisplay =
                vmToUse.resolveState(vmToUse.getState().screenState.selectedCategory)?.name ?: "전체"

            // The filter state must already be set; a null value throws here.
            val selectedCategory =
                vmToUse.resolveState(vmToUse.getState().screenState.filter)!!.categorySelection.current()
            // A sub-category passes its own name, an all-category selection passes the same fixed
            // label as above, and any other selection passes null.
            val sortName = if (selectedCategory.isSubCategory) selectedCategory.name
                           else if (selectedCategory.isAllCategory) "전체"
                           else null

            CoreRow(
                null,
                0,
                composableLambda(
                    composer, -1597083897, true,
                    ProductItemsContent(
                        products,
                        index,
                        viewModel,
                        filterState,
                        categoryNameToDisplay,
                        sortName,
                        lazyListState
                    )
                ),
                composer,
                384,
                3
            )

            if (isLastItem == 0) {
                HorizontalDivider(null, 10.dp, BrandColors.background, composer, 48, 1)
            }
        }
    }
}
