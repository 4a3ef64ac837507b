/*
 * Draws the first-level category chips pinned above the product ranking, taking the list and the
 * selected chip from view model state. Tapping a chip sends a category change through
 * SellerClickHandler, and a category with a null name shows an empty label.
 */
package app.home.ranking

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyListState
import app.compose.common.ChipList
import kotlinx.collections.immutable.toImmutableList

@Composable
internal fun StickyHeaderContent(rankingPage: RankingHomePage, lazyState: LazyListState) {
    ChipList(
        "stickyHeaderKey",
        items = rankingPage.values(rankingPage.getUiState().state.storeFirstCategoryList).toImmutableList(),
        selected = rankingPage.value(rankingPage.getUiState().state.selectStoreFirstCategory),
        onClick = SellerClickHandler(rankingPage),
        label = { it.name.orEmpty() },
        showDivider = false,
        contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp)
    )
}
