/*
 * Chip click handler that asks the ranking view model to switch to the tapped first-level
 * category.
 */
package app.home.ranking

import app.model.response.CategoryData

internal class SellerClickHandler(val rankingPage: RankingHomePage) : (CategoryData) -> Unit {
    override fun invoke(categoryData: CategoryData) {
        rankingPage.getUiState().sendEvent(CategoryAction.TabAction.ChangeFirstCategory(categoryData))
    }
}
