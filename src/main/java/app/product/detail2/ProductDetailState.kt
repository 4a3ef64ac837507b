package app.product.detail2

import core.base.ObservableState2
import core.base.ViewState
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData
import app.model.response.CategoryData
import model.ItemSorting
import app.model.response.ProductDetailData
import app.model.response.ProductListData
import seller.SellerEntity
import state.StateFlowHolder

/**
 * Screen state for the product detail page. Nullable holders can sit empty until their data
 * arrives, while bestProducts, recentCategoryList and webViewContentHeight always hold a value.
 * isWebViewDestroyState uses StateFlowHolder, unlike the ObservableState2 fields.
 */
data class State(
    val isUnFoldedCustomerHeader: ObservableState2<Boolean?>,
    val productItemDataSection1: ObservableState2<ItemSorting?>,
    val productItemDataSection2: ObservableState2<ProductDetailData?>,
    val isVisibleFullSizeButton: ObservableState2<Boolean?>,
    val webViewContentHeight: ObservableState2<Int>,
    val seller: ObservableState2<SellerEntity?>,
    val codiProducts: ObservableState2<List<ProductListData.Product>?>,
    val bestProducts: ObservableState2<List<ProductListData.Product>>,
    val tags: ObservableState2<List<ItemSorting.OptionGroup.ProductsResponseItem>?>,
    val adProductList: ObservableState2<List<ProductListData.Product>?>,
    val recommendProducts: ObservableState2<List<ProductListData.Product>?>,
    val serviceCenter: ObservableState2<TextsData.DataEntity.ServiceCenterBean?>,
    val isWebViewDestroyState: StateFlowHolder<Boolean>,
    val popularCategoryProducts: ObservableState2<List<ProductListData.Product>?>,
    val recentCategoryList: ObservableState2<List<Pair<CategoryData, String>>>
) : ViewState
