package app.product.detail2

import androidx.compose.runtime.MutableState
import core.base.ObservableState2
import core.base.ViewState
import app.model.response.CategoryData
import app.model.response.MenuItemData
import app.model.response.ProductDetailData
import app.model.response.ProductListData
import seller.SellerEntity

/**
 * Screen state for the product detail page. Nullable holders can sit empty until their data
 * arrives, while bestProducts, recentCategories and webViewContentHeight always hold a value.
 * webViewDestroyState is a plain Compose state, unlike the ObservableState2 fields.
 */
data class ProductDetailState(
    val awardSoldOut: ObservableState2<Boolean>,
    val productItemSection1: ObservableState2<MenuItemData?>,
    val productItemSection2: ObservableState2<ProductDetailData?>,
    val isExpanded: ObservableState2<Boolean>,
    val selectedImageIndex: ObservableState2<Int>,
    val webViewContentHeight: ObservableState2<Int>,
    val seller: ObservableState2<SellerEntity?>,
    val codiProducts: ObservableState2<List<ProductListData.Product>>,
    val bestProducts: ObservableState2<List<ProductListData.Product>>,
    val tags: ObservableState2<List<MenuItemData.OptionGroup.ProductsResponseItem>?>,
    val adProducts: ObservableState2<List<ProductListData.Product>?>,
    val recommendProducts: ObservableState2<List<ProductListData.Product>>,
    val wishCount: ObservableState2<Int>,
    val webViewDestroyState: MutableState<Boolean>,
    val productDiscountImages: ObservableState2<List<String>>,
    val recentCategories: ObservableState2<List<Pair<CategoryData, String>>>
) : ViewState
