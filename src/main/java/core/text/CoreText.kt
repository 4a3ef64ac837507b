package core.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.ui.compose.StyledText

/** A text in [style] (app.ui.compose.StyledText). */
@Composable
fun CoreText(text: String, style: TextStyle) = StyledText(text, style = style)
