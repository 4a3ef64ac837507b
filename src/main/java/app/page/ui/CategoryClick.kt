/*
 * View event for a category click, carrying that category's CategoryData.
 */
package app.page.ui

import app.model.response.CategoryData
import core.base.ViewEvent

sealed class CategoryClick : ViewEvent {
    data class FirstCategoryClick(val categoryData: CategoryData) : CategoryClick()
}
