/*
 * Renders one row of the feed's banner grid: invoke takes the banner group at the given index and
 * lays it out in equal-width columns with 16dp side padding. It passes the screen on as the click
 * listener.
 */
package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.response.BannerData
import app.ui.EqualWidthColumns

/**
 * 행사 그룹 아이템입니다.
 */
internal class EventGroupItems(
    private val groups: List<List<BannerData>>,
    private val listener: MainFeedScreen,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must fall inside groups, so the list's item count has to equal groups.size.
        val group = groups[index]

        EqualWidthColumns(
            modifier = Modifier
                .padding(horizontal = 16.dp),
        ) {
            BannerList(group, listener)
        }
    }
}
