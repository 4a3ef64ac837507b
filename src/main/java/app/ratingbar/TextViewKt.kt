/*
 * Provides two bulleted text rows that share one layout: a full-width row with 16dp side and 8dp
 * bottom padding, a 3dp circular dot, then the text. They differ only in the text type and in how
 * color is set.
 */
package app.ratingbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.AppAnnotatedText
import app.ui.compose.AppText

/**
 * Top alignment with a 6.5dp top offset keeps the dot level with the first line when the text
 * wraps, instead of centering it on the whole block.
 */
@Composable
fun showText(text: String) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
) {
    // Bullet dot in front of the text
    Box(
        modifier = Modifier
            .padding(top = 6.5.dp, end = 6.dp)
            .align(Alignment.Top)
            .size(3.dp)
            .clip(CircleShape)
            .background(BrandColors.bodyText)
    )
    // The body style's color is replaced with bodyText so the text matches the dot.
    AppText(
        text = text,
        style = TypographyHelper.body.copy(color = BrandColors.bodyText),
    )
}


@Composable
fun showAnnotatedText(text: AnnotatedString) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
) {
    // Bullet dot in front of the text
    Box(
        modifier = Modifier
            .padding(top = 6.5.dp, end = 6.dp)
            .align(Alignment.Top)
            .size(3.dp)
            .clip(CircleShape)
            .background(BrandColors.bodyText)
    )
    // Unlike showText, this sets no color on the style, so colors come from the annotated string's
    // spans or from the body style itself.
    AppAnnotatedText(
        text = text,
        style = TypographyHelper.body,
    )
}
