/*
 * Renders one brand curation card per index for a lazy list, with a 40dp white divider between
 * cards. Each card shows the entry's image, text, title, products and brand name, and shares the
 * LazyListState passed as cardStyle. Seller taps go to the screen's store navigation.
 */
package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Divider
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner2.FeedCard
import app.model.response.MainFeedData

public class StoreCardItems(
    private val stores: List<MainFeedData.FeedData.StyleCurationBrandFeedZoning>,
    private val lastItems: List<MainFeedData.FeedData.StyleCurationBrandFeedZoning>,
    private val handler: MainFeedScreen,
    private val cardStyle: LazyListState
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val it = stores[index]
        // The index is compared with lastItems' lastIndex. For 4 items only index 3 counts as
        // last. An empty lastItems gives -1, so every card gets a divider.
        val isLastItem = index == lastItems.lastIndex
        FeedCard(
            modifier = Modifier.padding(horizontal = 16.dp),
            lazyListState = cardStyle,
            imageUrl = it.imageUrl,
            description = it.text,
            subtitle = it.title,
            brandName = it.brandInfoData?.name.orEmpty(),
            products = it.products,
            seller = it.brandInfoData,
            onSellerClick = StoreNavigationRef(handler),
        )
        if (isLastItem.not()) {
            Divider(Modifier, 40.dp, Color.White)
        }
    }
}
