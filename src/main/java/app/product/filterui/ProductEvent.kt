/*
 * Events sent from the category product screen. Three filter changes carry either an order filter
 * or a whole product filter, and a first-level category click carries that category's data.
 */
package app.product.filterui

import app.filter.OrderFilter
import app.filter.ProductFilter
import app.model.response.CategoryData
import core.base.ViewEvent

sealed class ProductEvent : ViewEvent {
    sealed class ProductFilterEvent : ProductEvent() {
        data class ChangeOrderProductFilter(val selectedOrderFilter: OrderFilter) :
            ProductFilterEvent()

        data class ChangeProductFilterInOtherPager(val productFilter: ProductFilter) :
            ProductFilterEvent()

        data class ChangeDefaultProductFilter(val productFilter: ProductFilter) :
            ProductFilterEvent()
    }

    /**
     * 1차 카테고리 클릭 이벤트
     */
    data class FirstCategoryClick(val categoryData: CategoryData) : ProductEvent()
}
