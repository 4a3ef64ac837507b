package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.response.MainFeedData
import app.banner2.StyleCurationFeed

class StoreCardItemsContent(
    private val cards: List<MainFeedData.FeedItem.StoreCardZoning>,
    private val viewModel: MainFeedScreen,
    private val listState: c0.j0_2,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * The Int named key is used as an index into cards, so it must be within cards.
     */
    override fun invoke(item: LazyItemScope, key: Int, composer: Composer, changed: Int) {
        val storeCardItem = cards[key]

        StyleCurationFeed.FeedCard(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            listState,
            title = storeCardItem.title,
            description = storeCardItem.text,
            image = storeCardItem.id,
            seller = storeCardItem.brandInfo,
            onStoreClick = FeedCardStoreClickHandler(viewModel),
        )
    }
}
