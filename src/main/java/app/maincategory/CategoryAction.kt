/*
 * Defines the view events for choosing a category: selecting a root category or any category, each
 * carrying its CategoryData.
 */
package app.maincategory

import app.model.response.CategoryData
import core.base.ViewEvent

sealed class CategoryAction : ViewEvent {
    sealed class CategorySelectAction : CategoryAction() {
        data class SelectRootCategory(val rootCategory: CategoryData) : CategorySelectAction()
        data class SelectCategory(val categoryData: CategoryData) : CategorySelectAction()
    }
}
