/*
 * Events sent to the category pager view model. The screen sends the FilterChangeEvent subtypes
 * when a filter screen returns a result, each carrying the ProductFilter that came back.
 */
package app.category.pager

import app.filter.ProductFilter
import core.base.ViewEvent

sealed class CategoryPagerEvent : ViewEvent {

    data class GoToFilter(
        val filterType : ProductFilter.TYPE,
        val productFilter: ProductFilter) : CategoryPagerEvent()
    /**
     * 탭 변경 (선택한 카테고리 변경)
     */
    data class SwitchTab(val tabPosition: Int = 0) : CategoryPagerEvent()

    /**
     * Sent only after a filter screen reports a result with a non-null filter.
     */
    sealed class FilterChangeEvent: CategoryPagerEvent() {
        data class ChangeOrderProductFilter(
            val productFilter: ProductFilter) : FilterChangeEvent()

        data class ChangeDefaultFilter(
            val productFilter: ProductFilter
        )  : FilterChangeEvent()
    }
}
