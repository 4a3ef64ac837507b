/*
 * Effects the category pager view model emits; the screen collects them and turns each into
 * opening a filter screen, scrolling to a tab, or passing filter changes to its pages.
 */
package app.category.pager

import app.filter.ProductFilter
import core.base.DeliveryEffectMarker

sealed class CategoryPagerAction: DeliveryEffectMarker {

    /**
     * 탭 변경 (선택한 카테고리 변경)
     */
    data class SwitchTab(val tabPosition: Int = 0) : CategoryPagerAction()

    /**
     * 필터
     */
    data class GoToFilter(
        val filterType : ProductFilter.TYPE,
        val productFilter: ProductFilter
    ) : FilterAction()

    /**
     * GoToFilter also extends this class, so a `when` over FilterAction has three cases to cover.
     */
    sealed class FilterAction: CategoryPagerAction(){
        data class ChangeOrderProduct(
            val productFilter: ProductFilter
        ) : FilterAction()

        data class ChangeDefaultFilter(
            val productFilter: ProductFilter
        ) : FilterAction()
    }
}
