package text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

/** A text with styled parts. */
@Composable
fun StyledText(text: AnnotatedString) = Text(text)

/** A text in [style] (app.ui.compose.StyledText). */
@Composable
fun StyledText(text: String, style: TextStyle) = app.ui.compose.StyledText(text, style = style)
