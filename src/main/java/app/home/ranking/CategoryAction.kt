/*
 * Defines the view events for the ranking screen: picking a first-level category and selecting a
 * ranking sub-tab.
 */
package app.home.ranking

import app.model.response.CategoryData
import core.base.ViewEvent

sealed class CategoryAction : ViewEvent {
    sealed class TabAction : CategoryAction() {
        data class ChangeFirstCategory(val categoryData: CategoryData) : CategoryAction()

        data class SelectTab(val selectSubTab: RankingType) : TabAction()
    }
}
