package app.product2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.model.response.ProductListData
import px.BrandColors
import ui.typography.TypographyHelper

/** Text sizes (sp) of a product card's parts. */
data class ProductCardFontSizes(
    val sellerName: Int = 12,
    val productName: Int = 13,
    val price: Int = 14,
    val salePercent: Int = 14,
    val salePrice: Int = 14,
    val soldOut: Int = 14,
)

/** Colours of a product card's parts; the disabled ones are used while the product isn't on sale. */
data class ProductCardColors(
    val sellerName: Color = BrandColors.defaultText,
    val disabledSellerName: Color = BrandColors.soldOutText,
    val productName: Color = BrandColors.productNameText,
    val disabledProductName: Color = BrandColors.soldOutText,
    val price: Color = BrandColors.defaultText,
    val disabledPrice: Color = BrandColors.soldOutText,
    val salePercent: Color = BrandColors.salePercentText,
    val disabledSalePercent: Color = BrandColors.soldOutText,
    val salePrice: Color = BrandColors.defaultText,
    val disabledSalePrice: Color = BrandColors.soldOutText,
    val soldOut: Color = Color.White,
)

/** Base text styles of a product card's parts (size and colour come from the two above). */
data class ProductCardTextStyles(
    val sellerName: TextStyle = TypographyHelper.defaultTypography.caption1,
    val productName: TextStyle = TypographyHelper.defaultTypography.body3,
    val price: TextStyle = TypographyHelper.defaultTypography.body2,
    val salePercent: TextStyle = TypographyHelper.defaultTypography.body2,
    val salePrice: TextStyle = TypographyHelper.defaultTypography.body2,
    val soldOut: TextStyle = TypographyHelper.defaultTypography.body2,
)

/* The listed product's fields under the names the cards read. */
internal val ProductListData.CouponProduct.isSelling: Boolean get() = isSell
internal val ProductListData.CouponProduct.imageUrl: String get() = imageThumbnailUrl.orEmpty()
internal val ProductListData.CouponProduct.productName: String get() = name.orEmpty()
