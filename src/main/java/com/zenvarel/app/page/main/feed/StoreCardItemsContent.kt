/*
 * Renders one store curation card in the feed's lazy list, chosen by position from the given
 * cards. The card's title, text, image URL and brand info go into the shared feed card. Seller
 * taps are handled by a StoreNavigationRef built from the screen.
 */
package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.response.MainFeedData
import app.banner2.FeedCard

class StoreCardItemsContent(
    private val cards: List<MainFeedData.FeedData.BrandCurationZoning>,
    private val viewModel: MainFeedScreen,
    private val listState: LazyListState,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, key: Int) {
        // key is used as a position into cards, so it must be a valid index, or the lookup throws.
        val storeCardItem = cards[key]

        // Cards get 16dp side and bottom insets and no top inset, so neighbouring cards are
        // separated only by the bottom gap.
        FeedCard(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            listState,
            subtitle = storeCardItem.title,
            description = storeCardItem.text,
            imageUrl = storeCardItem.imageUrl,
            seller = storeCardItem.brandInfoData,
            onSellerClick = StoreNavigationRef(viewModel),
        )
    }
}
