/*
 * Holds the observable parts of the store-detail screen. These are the section type, categories,
 * filter, seller and events, plus separate product lists for all products, the chosen category and
 * keyword search.
 */
package app.storedetail.sellers

import app.filter.ProductFilter
import app.model.response.CategoryData
import app.model.response.EventData
import app.model.response.ProductListData
import core.base.ListStateHolder
import core.base.ObservableState2
import core.base.ViewState
import seller.SellerEntity

/**
 * The search actions read searchedKeyword as the query, append to searchedProducts and write
 * searchedTotalCount. The seller and both totals may be null.
 */
data class State(
    val screenType: ObservableState2<SectionType>,
    val categoryList: ListStateHolder<CategoryData>,
    val selectedCategory: ObservableState2<CategoryData>,

    val productApiDataList: ListStateHolder<ProductListData.CouponProduct>,
    val productFilter: ObservableState2<ProductFilter>,

    val seller: ObservableState2<SellerEntity?>,
    val eventsList: ListStateHolder<EventData>,

    val categoryProducts: ListStateHolder<ProductListData.CouponProduct>,
    val categoryProductsTotalCount: ObservableState2<Int?>,

    val searchedProducts: ListStateHolder<ProductListData.CouponProduct>,
    val searchedTotalCount: ObservableState2<Int?>,
    val searchedKeyword: ObservableState2<String>,
) : ViewState
