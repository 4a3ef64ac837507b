/*
 * Draws the header above the ranking list. It shows a fixed "RANKING" title and a subtitle
 * produced by passing the UI state's date string through the screen's resolveState.
 */
package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner2.SectionHeader

class RankingTitleItemContent(
    private val viewModel: MainFeedScreen,
    private val titleState: FeedUiState,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Horizontal padding comes before fillMaxWidth, so the header fills the width left after
        // 16dp insets on each side. The second padding only adds 24dp below it.
        SectionHeader(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 24.dp
                ),
            title = "RANKING",
            subtitle = viewModel.resolveState(titleState.dateString),
        )
    }
}
