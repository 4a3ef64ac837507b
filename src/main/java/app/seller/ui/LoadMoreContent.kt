/*
 * Returns a composable that shows an ellipsis and a bold label on one line while the given state
 * is false, and draws nothing once the state becomes true.
 */
package app.seller.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.core.graphics.toColorInt
import androidx.compose.material3.Text as AnnotatedStyledText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal fun LoadMoreContent(
    expandedState: MutableState<Boolean>
): @Composable () -> Unit = {
    if (!expandedState.value) {
        // Both spans go into one annotated string, so the ellipsis and the label sit in a single
        // Text with a 19.6sp line height.
        AnnotatedStyledText(
            text = buildAnnotatedString {
                // The hex string is parsed on every composition, and a malformed value would make
                // toColorInt throw.
                withStyle(
                    SpanStyle(
                        color = Color("#202429".toColorInt()),
                        fontSize = 14.sp
                    )
                ) { append("...") }
                withStyle(
                    SpanStyle(
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append("더보기")
                }
            },
            lineHeight = 19.6.sp
        )
    }
}
