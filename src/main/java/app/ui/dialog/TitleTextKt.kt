/*
 * Draws a section heading: the given title in the default typography's heading3 style, recolored
 * to the section-title brand color and bolded, with 16dp side and 18dp vertical padding.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import px.BrandColors
import app.ui.compose.StyledText
import ui.typography.TypographyHelper

@Composable
fun TitleText(title: String) {
    StyledText(
        text = title,
        style = TypographyHelper.defaultTypography.heading3.copy(
            color = BrandColors.sectionTitle, fontWeight = FontWeight.Bold),
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 18.dp)
    )
}
