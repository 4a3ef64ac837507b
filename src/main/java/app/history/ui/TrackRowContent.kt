/*
 * Draws one event as a feed card with an 8 corner radius, using the theme, tint and page style
 * given at construction. Unlike the list cards, it passes no seller or store callback, and a click
 * goes to onNameChange.
 */
package app.history.ui

import androidx.compose.runtime.Composable
import app.banner.theme.BannerTheme
import app.banner2.FeedCard
import app.common.util.toBadge
import app.model.response.EventData
import app.tracking.PageInfo

class TrackRowContent(
    private val theme: BannerTheme,
    private val tint: Long,
    private val styleState: PageInfo,
    private val onNameChange: (String) -> Unit
) {
    @Composable
    operator fun invoke(data: EventData) {
        FeedCard(
            eventName = data.title,
            id = data.id,
            badge = data.badgeCode?.let { toBadge(it) },
            theme = theme.itemState,
            imageUrls = data.imageUrl,
            endTime = data.endTime,
            productCounts = data.products,
            cornerRadius = 8f,
            eventStartTime = tint,
            blankPageState = styleState,
            onClick = onNameChange
        )
    }
}
