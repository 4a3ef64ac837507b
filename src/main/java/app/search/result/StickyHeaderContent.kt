/*
 * Draws the category sticky header as a lazy list item. The shown categories and the selected one
 * come from the State captured at construction. A tap instead re-reads the filter from the view
 * model's screen state, selects the tapped category on it and sends it as a filter change.
 * showHeader, isFirstCategoryHeaderUsed and allowCategoryFilterFeature are all passed as false.
 */
package app.search.result

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.compose.common.CategoryStickyHeader
import app.model.response.CategoryData
import kotlinx.collections.immutable.toImmutableList
import scroll.ScrollStateHolder

class StickyHeaderContent(
    private val viewModel: SearchResultScreen,
    private val state: State,
    private val listState: ScrollStateHolder,
    private val changedBits: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(stickyHeader: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Read on each call, so the selection follows the filter's current category.
        val productFilter = viewModel.resolveState(state.productFilter)
        val selectedCategory = productFilter.categoryOptionFilter.currentCategory()
        val categories = viewModel.resolveList(state.firstCategories).toImmutableList()
        val contentPadding = PaddingValues(
            top = 0.dp,
            bottom = 8.dp,
        )
        // The tapped category is set on the filter object that resolveState returns, and that same
        // object is then sent with filterType 2. changedBits is fixed at construction and does not
        // come from this call's changed value.
        CategoryStickyHeader(
            headerValue = "stickyHeaderItem",
            onHeaderShowChanged = null,
            categories = categories,
            selectedCategory = selectedCategory,
            onCategorySelected = { category ->
                val filter = viewModel.resolveState(viewModel.viewModel.screenState.productFilter)
                filter.categoryOptionFilter.selectCategory(category)
                viewModel.viewModel.sendEvent(SearchEvent.FilterEvent.Change(filterType = 2, productFiler = filter))
            },
            scope = listState,
            showHeader = false,
            isFirstCategoryHeaderUsed = false,
            allowCategoryFilterFeature = false,
            stickyHeaderOffset = 0.dp,
            contentPadding = contentPadding,
            firstCategoryLevel = null,
            isNativePlaceholder = null,
            composer = composer,
            changedParams = (CategoryData.STABILITY shl 9) or (CategoryData.STABILITY shl 6) or 6 or
                ((changedBits shl 15) and 0x70000),
            changedParams1 = 6,
            defaultParams = 0x1bc2,
        )
    }
}
