/*
 * Draws a centered bold text label that works as a submit control and forwards taps to the
 * optional onClick.
 */
package app.page.qna

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.clickable
import app.ui.compose.StyledText
import px.BrandColors
import ui.typography.TypographyHelper
import androidx.compose.ui.text.font.FontWeight

@Composable
fun SubmitButton(
    modifier: Modifier,
    onClick: (() -> Unit)? = null
) {
    StyledText(
        text = "등록하기",
        modifier = modifier.clickable {
            // With no onClick supplied the label still takes taps through clickable, but nothing
            // happens.
            onClick?.invoke()
        },
        textAlign = TextAlign.Center,
        style = TypographyHelper.defaultTypography.body2.copy(color = BrandColors.PrimaryText, fontWeight = FontWeight.Bold)
    )
}
