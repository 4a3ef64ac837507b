/*
 * Renders one ranking row as a product card. It picks the product from items by position and
 * passes product and seller taps back to the feed screen through handler objects. The shown rank
 * is one-based, so index 0 becomes rank 1.
 */
package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tracking.PageInfo
import app.model.response.ProductListData
import app.banner2.ProductListItem

class FeedRankingItemsContent(
    private val items: List<ProductListData.ProductDataBean>,
    private val allItems: List<*>,
    private val viewModel: MainFeedScreen,
    private val listState: LazyListState,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // Throws if index lies outside items.
        val rankingItem = items[index]
        // The last-row check uses allItems, not items. With allItems of size 5 and index 4, isLast
        // is true and the bottom padding drops to 0dp; every other row gets 12dp.
        val isLast = allItems.size == index + 1

        // The column key embeds the index, so each row gets a distinct key such as "FeedRanking2".
        ProductListItem(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = if (isLast) 0.dp else 12.dp
            ),
            index = index,
            columnKey = "FeedRanking$index",
            rank = index + 1,
            trackerType = PageInfo.Feed,
            listState = listState,
            productData = rankingItem,
            onProductClick = ProductCardClickHandler(viewModel),
            onSellerClick = StoreClickHandler(viewModel)
        )
    }
}
