/*
 * Draws a horizontally centered button inside a lazy list item. The button is titled for the top
 * 100 ranking, and a click asks the screen to switch to the ranking tab.
 */
package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner2.IconTextButton

@Composable
fun LazyItemScope.RankingTitleItem(
    viewModel: MainFeedScreen
) {
    // The row spans the full width so the center arrangement puts the button in the horizontal
    // middle.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        IconTextButton(
            modifier = Modifier.padding(top = 24.dp, bottom = 50.dp),
            buttonTitle = "랭킹 TOP 100",
            buttonClickListener = { viewModel.goToRankingTab() }
        )
    }
}
