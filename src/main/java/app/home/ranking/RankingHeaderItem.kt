/*
 * Draws the page's sub-tab row from the page's own tab titles.
 */
package app.home.ranking

import androidx.compose.runtime.Composable

@Composable
internal fun RankingHeaderItem(rankingPage: RankingHomePage) {
    rankingPage.renderTabs(tabTitleList = rankingPage.tabTitles)
}
