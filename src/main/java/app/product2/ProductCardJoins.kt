package app.product2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The text styles of an OptionGroup card (ProductCard) are the list card's. */
typealias ProductFontStyles = ProductCardTextStyles

/** The sold-out label's size and colour. */
val ProductFontSize.soldOut: Int get() = soldOutTextFontSize
val ProductFontColor.soldOut: Color get() = Color(soldOutTextFontColor.toULong())

/** The sizes as the list card takes them. */
fun ProductFontSize.toCardFontSizes() = ProductCardFontSizes(
    sellerName = sellerNameFontSize,
    productName = productNameFontSize,
    price = originalPriceFontSize,
    salePercent = salePercentFontSize,
    salePrice = salePriceFontSize,
    soldOut = soldOutTextFontSize,
)

/** The colours (packed Compose colour values) as the list card takes them. */
fun ProductFontColor.toCardColors() = ProductCardColors(
    sellerName = Color(enabledSellerNameFontColor.toULong()),
    disabledSellerName = Color(disabledSellerNameFontColor.toULong()),
    productName = Color(enabledProductNameFontColor.toULong()),
    disabledProductName = Color(disabledProductNameFontColor.toULong()),
    price = Color(enabledOriginalPriceFontColor.toULong()),
    disabledPrice = Color(disabledOriginalPriceFontColor.toULong()),
    salePercent = Color(enabledSalePercentFontColor.toULong()),
    disabledSalePercent = Color(disabledSalePercentFontColor.toULong()),
    salePrice = Color(enabledSalePriceFontColor.toULong()),
    disabledSalePrice = Color(disabledSalePriceFontColor.toULong()),
    soldOut = soldOut,
)

/**
 * The seller, name and price lines of an OptionGroup card (ProductCard), drawn as the list card
 * draws them: the sale price with its rate when discounted, else the list price; off-sale products
 * in the disabled colours.
 */
@Composable
fun ProductPriceInfo(
    sellerName: String,
    isPromoted: Boolean,
    showSeller: Boolean,
    isDiscount: Boolean,
    fontSize: ProductFontSize,
    fontColor: ProductFontColor,
    fontStyles: ProductFontStyles,
    productName: String,
    salePrice: String,
    discountRate: String,
    originPrice: String,
    isSoldOut: Boolean,
) = ProductPriceInfo(
    productName = productName,
    showProductName = true,
    showSellerName = showSeller,
    showSalePercent = isDiscount,
    fontSizes = fontSize.toCardFontSizes(),
    colors = fontColor.toCardColors(),
    textStyles = fontStyles,
    sellerName = sellerName,
    productPrice = originPrice,
    salePercent = if (isDiscount) discountRate else "0",
    productSalePrice = salePrice,
    isSelling = !isSoldOut,
)
