package app.sort

import app.filter.ProductFilter
import app.model.response.CategoryData
import seller.SellerEntity
import core.base.ObservableState
import core.base.ViewState

/**
 * Each field is held separately, and the screen reads every field's value during composition.
 */
data class PagerStoreListState(
    val rootCategoryList: ObservableState<List<CategoryData.DataEntity>>,
    val currentSelectedRootCategory: ObservableState<CategoryData.DataEntity?>,
    val storeRankList: ObservableState<List<SellerEntity>?>,
    val totalCount: ObservableState<Int>,
    val productFilter: ObservableState<ProductFilter>,
    val selectedOrderFilter: ObservableState<SortOrder>
) : ViewState
