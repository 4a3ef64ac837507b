package app.home.ranking

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.compose.common.StoreFirstCategoryTabRow
import core.base.ItemState
import kotlinx.collections.immutable.toImmutableList

@Composable
internal fun StickyHeaderContent(rankingPage: RankingHomePage, lazyState: ItemState) {
    // Reads the list and selection straight from view model state, not from the values held by
    // LazyColumnContent.
    StoreFirstCategoryTabRow(
        key = "stickyHeaderKey",
        storeFirstCategoryList = rankingPage.currentList(rankingPage.getUiState().state.storeFirstCategoryList).toImmutableList(),
        selectStoreFirstCategory = rankingPage.currentValue(rankingPage.getUiState().state.selectStoreFirstCategory),
        onClickStoreCategory = SellerClickHandler(rankingPage),
        itemState = lazyState,
        contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp)
    )
}
