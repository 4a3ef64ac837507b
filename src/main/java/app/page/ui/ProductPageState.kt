/*
 * View state of the product page: list holders for products, banners and categories, plus an
 * observable holder for the selected category.
 */
package app.page.ui

import app.model.response.BannerData
import app.model.response.CategoryData
import app.model.response.ProductListData
import core.base.ListStateHolder
import core.base.ObservableState2
import core.base.ViewState

data class ProductPageState(
    val productList: ListStateHolder<ProductListData.CouponProduct>,
    val bannerList: ListStateHolder<BannerData>,
    val firstCategoryList: ListStateHolder<CategoryData>,
    val selectCategory: ObservableState2<CategoryData?>,
) : ViewState
