/*
 * Holds the store list screen's state as separately observable values: root categories, the
 * selected category, ranked sellers, total count, product filter and sort order.
 */
package app.sort

import app.filter.ProductFilter
import app.model.response.CategoryData
import seller.SellerEntity
import core.base.ObservableState2
import core.base.ViewState

/**
 * A null seller list and an empty one both render no seller rows on the screen.
 */
data class PagerStoreListState(
    val rootCategoryList: ObservableState2<List<CategoryData>>,
    val currentSelectedRootCategory: ObservableState2<CategoryData?>,
    val storeRankList: ObservableState2<List<SellerEntity>?>,
    val totalCount: ObservableState2<Int>,
    val productFilter: ObservableState2<ProductFilter>,
    val selectedOrderFilter: ObservableState2<SortOrder>
) : ViewState
