/*
 * Shows a full-width title with 16dp padding on every side. It uses the default typography's title
 * style, changing only the color to the primary text color and the weight to bold.
 */
package app.compose4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import ui.typography.TypographyHelper
import px.BrandColors
@Composable
fun TitleText(title: String) {
    val modifier = Modifier.fillMaxWidth().padding(16.dp)
    val style: TextStyle = TypographyHelper.getDefaultTypography().titleStyle.copy(
        color = BrandColors.textPrimary, fontWeight = FontWeight.Bold)
    StyledText(title, modifier, style = style)
}
