/*
 * Holds the ranking screen's view state: the selected sub-tab and the selected first category as
 * observable values, plus list holders for ranked products, ranked brands and first categories.
 */
package app.home.ranking

import app.model.response.CategoryData
import app.model.response.ProductListData
import app.model.response.RankBrandResponse
import core.base.ListStateHolder
import core.base.ObservableState2
import core.base.ViewState

data class CategoryState(
    val selectSubTab: ObservableState2<RankingType>,
    val storeRankingProductList: ListStateHolder<ProductListData.CouponProduct>,
    val storeRankingBrandList: ListStateHolder<RankBrandResponse.Brand>,
    val storeFirstCategoryList: ListStateHolder<CategoryData>,
    val selectStoreFirstCategory: ObservableState2<CategoryData>
) : ViewState
