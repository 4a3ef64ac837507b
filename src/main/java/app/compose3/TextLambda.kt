/*
 * Renders one full-width line of fixed hint text, using the base typography style with only its
 * color swapped for the brand placeholder color.
 */
package app.compose3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.StyledText
import px.BrandColors
import ui.typography.TypographyHelper

@Composable
fun TextLambda() {
    val txtColor = BrandColors.placeholderText
    val baseStyle = TypographyHelper.typography.baseStyle
    StyledText(
        text = "P로 시작하는 13자리",
        modifier = Modifier.fillMaxWidth(),
        style = baseStyle.copy(color = txtColor)
    )
}
