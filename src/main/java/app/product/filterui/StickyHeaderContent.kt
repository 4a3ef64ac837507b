/*
 * Draws the first-level category chips as a sticky header. The chip chosen by the product filter
 * is marked as selected, and tapping a chip sends FirstCategoryClick through the screen state.
 */
package app.product.filterui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.compose.common.ChipList
import app.model.response.CategoryData
import kotlinx.collections.immutable.toImmutableList

/**
 * 1차 카테고리 헤더
 */
@Composable
internal fun StickyHeaderContent(
    categories: List<CategoryData>,
    viewModel: CategoryProductScreen,
    state: State
) {
    // With no categories nothing is drawn. Otherwise the label uses indexOf, so the first chip
    // reads "전체" whatever its name, and a later item equal to the first one gets that label too.
    if (categories.isEmpty())
        return

    // StickyHeader
    ChipList(
        "stickyHeaderKey",
        items = categories.toImmutableList(),
        selected = viewModel.value(state.productFilter).categoryOptionFilter.getSelectedCategory(),
        onClick = { it: CategoryData -> viewModel.getState().sendEvent(ProductEvent.FirstCategoryClick(it)) },
        showDivider = false,
        contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
        label = { _item: CategoryData ->
            if (categories.indexOf(_item) == 0)
                "전체"
            else
                _item.name.orEmpty()
        }
    )
}
