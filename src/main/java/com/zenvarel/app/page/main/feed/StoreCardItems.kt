package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner2.FeedCard
import app.common.ui.toFeedCategory
import app.model.response.MainFeedData
import kotlin.jvm.internal.Lambda

/**
 * Draws one feed card per index, with 16dp side padding and the shared cardStyle.
 */
public class StoreCardItems(
    private val stores: List<MainFeedData.FeedData.StyleCurationBrandFeedZoning>,
    private val lastItems: List<MainFeedData.FeedData.StyleCurationBrandFeedZoning>,
    private val handler: MainFeedScreen,
    private val cardStyle: c0.j0_2
) : Lambda<Unit>(4), eu.o_2<c0.c_2, Int, o0.j_2, Int, Unit> {
    @Composable
    override fun Z(scope: c0.c_2, index: Int, composer: o0.j_2, changed: Int) {
        // Throws IndexOutOfBoundsException when index is outside stores.
        val it = stores[index]
        val isLastItem = androidx.activity.r_2.G(index, lastItems)
        // Store taps go to handler.goToStore with a nullable seller; event taps go to
        // handler.goToEventDetail.
        FeedCard(
            modifier = Modifier.padding(horizontal = 16.dp),
            style = cardStyle,
            feedSeq = it.feedSeq,
            imageUrl = it.imageUrl,
            notVisibleTime = handler.resolveState(handler.viewModel.isEmptyState.currentTimeState),
            sellerInfo = it.seller,
            products = it.products,
            title = it.title,
            endDate = it.endDate,
            category = toFeedCategory(it.category),
            onStoreClick = StoreNavigationRef(handler),
            onEventClick = ThemeEventDetailRef(handler),
        )
        // A 40dp spacer follows every card except the last one, so no gap trails the list.
        if (isLastItem.not()) {
            androidx.compose.material3.r_2.a(Modifier, 40.dp, f1.s_2.c)
        }
    }
}
