/*
 * Draws a fixed caption in the brand's secondary text color and the default caption1 style,
 * spanning the full width with 16dp side and 8dp vertical padding.
 */
package app.sponsored

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import px.BrandColors
import ui.typography.TypographyHelper

/**
 * The "광고" note above a product list whose products are sponsored (the category list's
 * `meta.is_sponsored`).
 */
@Composable
fun SponsoredLabel() {
    // Full width gives TextAlign.End room to push the caption to the trailing edge.
    StyledText(
        text = "광고",
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = BrandColors.textSecondary,
        textAlign = TextAlign.End,
        style = TypographyHelper.defaultTypography.caption1
    )
}
