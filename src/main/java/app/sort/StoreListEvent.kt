/*
 * Lists the view events the store list sends to its view model, each carrying the newly chosen
 * value.
 */
package app.sort

import app.filter.ProductFilter
import app.model.response.CategoryData
import core.base.ViewEvent

/**
 * Being sealed, a when over these three events can be exhaustive without else.
 */
sealed class StoreListEvent : ViewEvent {
    /** 카테고리 변경 */
    data class ChangeRootCategory(val categoryData: CategoryData?) : StoreListEvent()

    /** 정렬 필터 변경 */
    data class ChangeOrderFilter(val orderType: SortOrder) : StoreListEvent()

    /** 상품 필터 업데이트  */
    data class UpdateProductFilter(val productFilter: ProductFilter) : StoreListEvent()
}
