/*
 * View state of the category product screen. It holds list holders for products, first-level
 * categories and banners, plus observable product filter, sponsorship and parent category values
 * that the screen reads through value.
 */
package app.product.filterui

import app.filter.ProductFilter
import app.model.response.BannerData
import app.model.response.CategoryData
import app.model.response.ProductListData.CouponProduct
import core.base.ListStateHolder
import core.base.ObservableState2
import core.base.ViewState

data class State(
    val productList: ListStateHolder<CouponProduct>,
    val firstCategoryList: ListStateHolder<CategoryData>,
    val productFilter: ObservableState2<ProductFilter>,
    val isSponsored: ObservableState2<Boolean>,
    val bannerList: ListStateHolder<BannerData>,
    // 상단 카테고리 값
    val parentCategory: ObservableState2<CategoryData?>,
) : ViewState
