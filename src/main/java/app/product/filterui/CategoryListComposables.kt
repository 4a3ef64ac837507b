/*
 * Two composable lambdas for the category list: one draws a SponsoredLabel as a lazy list item,
 * and the other draws the toolbar title as heading3 text in the brand title colour.
 */
package app.product.filterui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.sponsored.SponsoredLabel
import app.ui.compose.StyledText
import px.BrandColors
import ui.typography.TypographyHelper

val ItemPlaceholderContent: @Composable LazyItemScope.() -> Unit = {
    SponsoredLabel()
}

val ToolbarContent: @Composable () -> Unit = {
    StyledText(
        style = TypographyHelper.defaultTypography.heading3.copy(color = BrandColors.titleText),
        text = "상품"
    )
}
