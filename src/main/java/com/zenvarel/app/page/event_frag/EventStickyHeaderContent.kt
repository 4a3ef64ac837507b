/*
 * Draws the event page's sticky header inside a lazy list item as a chip list of tags. The current
 * header tag is shown as selected, and a tap is passed through EventStickyHeaderCallback to change
 * the tag.
 */
package com.zenvarel.app.page.event_frag

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.compose.common.ChipList
import app.model.response.EventBodyData
import kotlinx.collections.immutable.ImmutableList
import core.lazylist.BannerTheme

class EventStickyHeaderContent(
    val items: ImmutableList<EventBodyData.DataBean.TagBean>,
    val header: EventBodyData.DataBean.TagBean?,
    val stateHolder: BannerTheme,
    val screen: EventPageComposeScreen
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        ChipList(
            key = "event_stickyHeader",
            items = items,
            selected = header,
            onClick = EventStickyHeaderCallback(screen),
            lazyState = stateHolder.lazyState,
            contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
        )
    }
}
