/*
 * Draws the event at a given index of a lazy list as a feed card, followed by a divider for every
 * position except the last one counted in the selected list. The card takes its fields from the
 * event and its theme, tint and callbacks from the constructor. A fixed blank-page style is passed
 * for every card.
 */
package app.history.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner.theme.BannerTheme
import app.banner2.FeedCard
import app.common.util.toBadge
import app.model.response.EventData
import seller.SellerEntity
import app.tracking.PageInfo

class DetailedItemContent(
    private val items: List<EventData>,
    private val selected: List<EventData>,
    private val theme: BannerTheme,
    private val color: Long,
    private val onStore: (EventData) -> Unit,
    private val onEventDetail: (String) -> Unit
) {
    private val styleState: PageInfo = PageInfo.BlankPage05

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]
        // If the event has a seller, that same object gets the event's brand info set on it;
        // otherwise a new seller is built from the brand alone.
        FeedCard(
            eventName = item.title,
            id = item.id,
            seller =
            item.brandInfo.let { brand ->
                (item.seller?.apply { brandInfoData = brand } ?: SellerEntity(brandInfoData = brand))
            },
            badge = item.badgeCode?.let { toBadge(it) },
            theme = theme.itemState,
            imageUrls = item.imageUrl,
            endTime = item.endTime,
            productCounts = item.products,
            cornerRadius = 16f,
            eventStartTime = color,
            blankPageState = styleState,
            onStore = onStore,
            onClick = onEventDetail,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        // The divider check uses selected's size, not items'. With 3 selected, indices 0 and 1 get
        // a divider and index 2 does not.
        if (selected.size != index + 1) HorizontalDivider(thickness = 40.dp, color = f1.s_2.c)
    }
}
