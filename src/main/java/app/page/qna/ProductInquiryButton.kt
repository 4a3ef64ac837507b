/*
 * Draws a bold, centred label in a box that is clickable as a whole; the caller's modifier sets
 * its size and place.
 */
package app.page.qna

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.compose.StyledText
import px.BrandColors
import ui.typography.TypographyHelper

/** The Q&A tab's "문의하기" button under the question field; [modifier] gives its frame. */
@Composable
fun ProductInquiryButton(modifier: Modifier, onClick: () -> Unit) {
    // clickable is chained after the caller's modifier, so the tap area is the frame the caller
    // gives.
    Box(modifier = modifier.clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        StyledText(
            "문의하기",
            style = TypographyHelper.defaultTypography.button2.copy(
                color = BrandColors.textPrimary,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
