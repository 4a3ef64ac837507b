/*
 * Each layout that overflows the width multiplies the scale by 0.9, and writing that state lays
 * the text out again: 20sp becomes 18sp, then 16.2sp, until one fits. An unspecified fontSize is
 * never scaled.
 */
package text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified

/**
 * One line of text; with [autoSize], a text too wide for its place is drawn again 10% smaller until
 * it fits.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    autoSize: Boolean = false,
) {
    // Keyed to text and fontSize, so a new text or a new size starts again at full size rather
    // than staying shrunk.
    var scale by remember(text, fontSize) { mutableStateOf(1f) }
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = if (fontSize.isSpecified) fontSize * scale else fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        maxLines = 1,
        softWrap = false,
        onTextLayout = { if (autoSize && it.didOverflowWidth && fontSize.isSpecified) scale *= 0.9f },
    )
}
