/*
 * Draws a section header: an optional divider, shown by default, above a fixed-height title row.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import px.BrandColors
import app.ui.compose.StyledText as AppText
import ui.typography.TypographyHelper

@Composable
fun TitleSectionComposable(title: String, showDivider: Boolean = true) {
    // The divider and the row are emitted as siblings with no wrapping layout, so the caller's
    // container decides how they stack.
    if (showDivider) HorizontalDivider(thickness = 1.dp, color = BrandColors.DividerColor)
    // Padding is applied after the fixed height, so 16dp on each side leaves 54 - 32 = 22dp of
    // vertical space for the centered text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(
            text = title,
            style = TypographyHelper.getTypography().titleText.copy(color = BrandColors.TitleTextColor)
        )
    }
}
