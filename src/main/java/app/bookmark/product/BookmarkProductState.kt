/*
 * Holds the product list view state as separate observable holders for the categories, the chosen
 * category, the loaded products, the filter and a sold-out flag. Each holder is updated on its own
 * by a reducer. A null productFilter makes the category loaders drop successful replies.
 */
package app.bookmark.product

import app.filter.ProductFilter
import app.model.response.CategoryData
import app.model.response.ProductListData
import core.base.ListStateHolder
import core.base.ObservableState2
import core.base.ViewState

data class BookmarkProductState(
    val categoryList: ListStateHolder<CategoryData>,
    val selectedCategory: ObservableState2<CategoryData?>,
    val productApiDataList: ObservableState2<List<ProductListData.CouponProduct>>,
    val productFilter: ObservableState2<ProductFilter?>,
    val isFilterSoldOut: ObservableState2<Boolean>,
) : ViewState {
    override fun toString(): String =
        "State(categoryList=$categoryList, selectedCategory=$selectedCategory, productApiDataList=$productApiDataList, productFilter=$productFilter, isFilterSoldOut=$isFilterSoldOut)"
}
