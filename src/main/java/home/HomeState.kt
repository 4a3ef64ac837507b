package home

import app.model.response.ProductListData
import core.base.ListStateHolder
import core.base.ViewState
import model.HomeTodayResponse

/**
 * The Today tab's lists: recommended products, specials and banner sections.
 */
data class HomeState(
    val productsFlow: ListStateHolder<ProductListData.CouponProduct>,
    val specialsFlow: ListStateHolder<HomeTodayResponse.Content.Special>,
    val bannerFlow: ListStateHolder<HomeTodayResponse.BannerSection>,
) : ViewState
