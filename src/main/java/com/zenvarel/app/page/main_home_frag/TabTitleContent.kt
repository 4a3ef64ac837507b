package com.zenvarel.app.page.main_home_frag

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import px.BrandColors
import app.ui.compose.StyledText
/**
 * Renders a tab label with selected color and weight based on the pager position.
 *
 * @param screen Home pager screen providing [HomePagerScreen.tabTitles].
 * @param index Tab index to display.
 * @param pagerState Pager state for selection highlighting.
 */
@Composable
fun ColumnScope.TabTitleContent(screen: HomePagerScreen, index: Int, pagerState: PagerState) {
    Column(
        modifier = Modifier
            .padding(start = 4.dp, top = 17.dp, end = 4.dp, bottom = 14.dp)
            .fillMaxWidth()
    ) {
        // index must be below screen.tabTitles.size, which holds when titles and pages are built
        // together.
        val title = screen.tabTitles[index]
        StyledText(
            text = title,
            color = if (pagerState.currentPage == index) BrandColors.TabSelected else BrandColors.TabUnselected,
            fontSize = 14.sp,
            fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
