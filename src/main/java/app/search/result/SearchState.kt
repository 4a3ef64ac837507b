/*
 * Holds the search result screen's state as observable holders, with single values in
 * ObservableState2 and lists in ListStateHolder. Other classes here read it through the screen's
 * resolveState and resolveList. The Function1 classes in this package match its fields' value
 * types, such as String for sortString and Int for filterCount.
 */
package app.search.result

import app.filter.ProductFilter
import app.model.response.CategoryData
import app.model.response.ProductListData
import app.model.response.ProductListDataWithTotalCount
import app.search2.SearchFilter
import app.tracking.PageInfo
import core.base.ListStateHolder
import core.base.ObservableState2
import core.base.ViewState
import input.InputValue
import search.InputMethod
import search.SearchType

/**
 * Its fields are the holders themselves, so a copy of State shares them with the original.
 */
data class State(
    val searchType: ObservableState2<SearchType>,
    val lastTrackerType: ObservableState2<PageInfo>,
    val inputMethod: ObservableState2<InputMethod>,
    val searchQuery: ObservableState2<InputValue>,
    val productListDataWithTotalCount: ObservableState2<ProductListDataWithTotalCount.DataBean>,
    val productListData: ListStateHolder<ProductListData.CouponProduct>,
    val productFilter: ObservableState2<ProductFilter>,
    val sortString: ObservableState2<String>,
    val filterCount: ObservableState2<Int>,
    val filterList: ListStateHolder<SearchFilter>,
    val isFilterPreviewOn: ObservableState2<Boolean>,
    val firstCategories: ListStateHolder<CategoryData>,
    val recommendProductListData: ListStateHolder<ProductListData.CouponProduct>,
) : ViewState
