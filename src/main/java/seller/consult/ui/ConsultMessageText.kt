/*
 * Renders the given text in display3 typography with the primary text color and bold weight,
 * applying the caller's modifier unchanged.
 */
package seller.consult.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText
@Composable
fun ConsultMessageText(text: String,modifier: Modifier) {
    StyledText(
        text = text,
        modifier = modifier,
        style = TypographyHelper.defaultTypography.display3.copy(color = BrandColors.primaryText, fontWeight = FontWeight.Bold)
    )
}
