/*
 * Switches the ranking sub-tab: index 0 selects products and any other index selects brands, and a
 * page view is then tracked in a coroutine launched on the view model's scope.
 */
package app.home.ranking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class TabClickHandler(private val rankingPage: RankingHomePage, private val index: Int) : () -> Unit {
    override fun invoke() {
        val rankingType = if (index == 0) RankingType.RANKING_PRODUCT else RankingType.RANKING_BRAND
        rankingPage.getUiState().sendEvent(CategoryAction.TabAction.SelectTab(rankingType))
        rankingPage.getUiState().viewModelScope.launch {
            rankingPage.trackPageView()
        }
    }
}
