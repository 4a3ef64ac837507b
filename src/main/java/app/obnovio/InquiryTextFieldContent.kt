/*
 * Decoration box for the inquiry field that draws a hint while the text is empty. It always draws
 * the inner field after the hint, so typing and the cursor still work.
 */
package app.obnovio

import androidx.compose.runtime.Composable
import app.ui.compose.StyledText
import px.BrandColors as AppColors
import typography.AppTypography
@Composable
fun InquiryTextFieldContent(
    text: String,
    innerTextField: @Composable () -> Unit
) {
    if (text.isEmpty()) {
        StyledText(
            "내용을 입력해 주세요.",
            style = AppTypography.placeholder.copy(color = AppColors.TextHint)
        )
    }
    innerTextField()
}
