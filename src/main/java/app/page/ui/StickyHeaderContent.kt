package app.page.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import corelist.CoreLazyListState
import designsystem.CategoryTabRow
import kotlinx.collections.immutable.toPersistentList
import model.Category

@Composable
fun StickyHeaderContent(
    headerItems: List<Category>,
    screen: HomeCategoryPage,
    pagerState: CoreLazyListState,
) {
    val categories = headerItems.toPersistentList()
    val padding = 16.dp
    // Padding is vertical only, so the tabs keep their own horizontal spacing.
    val contentPadding = PaddingValues(top = padding, bottom = padding)
    // This is null until the selected category loads, so no tab is marked during that time.
    val selectedCategory = screen.dataOrNull(screen.gett().state.selectedCategory)
    val onClick = StickyHeaderClickHandler(screen)
    // The key must equal the stickyHeader key in HomeCategoryPage.PageContent.
    CategoryTabRow(
        key = "stickyHeaderKey",
        categories = categories,
        selectedCategory = selectedCategory,
        onCategoryClick = onClick,
        lazyState = pagerState,
        contentPadding = contentPadding,
    )
}
