/*
 * Opening a category list requires both a filter and category data, while the activity wrapper's
 * event may be null.
 */
package app.event

import app.filter.ProductFilter
import app.model.response.CategoryData

sealed class CategoryEvent {
    data class GoToCategoryListEvent(
        val productFilter: ProductFilter,
        val categoryData: CategoryData
    ):CategoryEvent()
    data class CategoryActivityEvent(val event: ActivityEvent? = null):CategoryEvent()
}
