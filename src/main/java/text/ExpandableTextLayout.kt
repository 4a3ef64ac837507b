/*
 * The text lays out with its line cap and clipped overflow, its layout reports whether lines were
 * cut, and that flag decides whether the toggle is drawn below it in the column.
 */
package text

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Text cut at [collapsedMaxLines] while not [expanded]; [toggleButton] follows it when it is cut.
 */
@Composable
fun ExpandableTextLayout(
    expanded: Boolean,
    text: String,
    collapsedMaxLines: Int,
    modifier: Modifier,
    toggleButton: @Composable () -> Unit,
    color: Color,
    fontSize: TextUnit,
    lineHeight: TextUnit,
) {
    // Reset only when text changes and written only while collapsed, so after expanding it keeps
    // its last collapsed value and the toggle stays to collapse the text again.
    var cut by remember(text) { mutableStateOf(false) }
    Column(modifier) {
        Text(
            text = text,
            color = color,
            fontSize = fontSize,
            lineHeight = lineHeight,
            maxLines = if (expanded) Int.MAX_VALUE else collapsedMaxLines,
            overflow = TextOverflow.Clip,
            onTextLayout = { if (!expanded) cut = it.hasVisualOverflow },
        )
        if (cut) toggleButton()
    }
}
