package app.product2

import androidx.compose.ui.text.TextStyle
import ui.typography.TypographyHelper

/**
 * 商品字體樣式 Data class
 * 包含商品頁面所有文字的字體樣式配置
 */
internal data class ProductFontStyle(
    // 商家名稱
    val sellerNameFontStyle: TextStyle = TypographyHelper.defaultTypography.subtitle3,
    // 商品名稱
    val productNameFontStyle: TextStyle = TypographyHelper.defaultTypography.subtitle3,
    // 原價字體
    val originalPriceFontStyle: TextStyle = TypographyHelper.defaultTypography.subtitle1,
    // 折數字體
    val salePercentFontStyle: TextStyle = TypographyHelper.defaultTypography.subtitle1,
    // 售價字體
    val salePriceFontStyle: TextStyle = TypographyHelper.defaultTypography.subtitle1,
    // 收藏數字體
    val bookmarkCountFontStyle: TextStyle = TypographyHelper.defaultTypography.subtitle3,
    // 售完文字字體
    val soldOutTextFontStyle: TextStyle = TypographyHelper.defaultTypography.heading1,
)
