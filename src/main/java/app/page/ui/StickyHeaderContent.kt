/*
 * Draws the sticky row of sub-category chips. The chip selected in the view model's state is
 * highlighted, and taps go through StickyHeaderClickHandler to the view model.
 */
package app.page.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyListState
import app.compose.common.ChipList
import kotlinx.collections.immutable.toPersistentList
import app.model.response.CategoryData

@Composable
fun StickyHeaderContent(
    headerItems: List<CategoryData>,
    screen: HomeCategoryPage,
    pagerState: LazyListState,
) {
    // ChipList takes a persistent list, so the incoming items are copied on each composition.
    val categories = headerItems.toPersistentList()
    val padding = 16.dp
    val contentPadding = PaddingValues(top = padding, bottom = padding)
    val selectedCategory = screen.categoryViewModel().uiState.selectCategory.value
    val onClick = StickyHeaderClickHandler(screen)
    // This key matches the stickyHeader key in HomeCategoryPage. A category with a null name shows
    // an empty label.
    ChipList(
        "stickyHeaderKey",
        items = categories,
        selected = selectedCategory,
        onClick = onClick,
        label = { it.name.orEmpty() },
        showDivider = false,
        contentPadding = contentPadding,
    )
}
