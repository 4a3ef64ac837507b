package text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

/** A text with styled parts. */
@Composable
fun StyledText(text: AnnotatedString) = app.ui.compose.StyledText(text)

/** A text in [style] (app.ui.compose.StyledText). */
@Composable
fun StyledText(text: String, style: TextStyle) = app.ui.compose.StyledText(text, style = style)

/** A text in [style] on [modifier] (app.ui.compose.StyledText). */
@Composable
fun StyledText(text: String, modifier: Modifier, style: TextStyle) = app.ui.compose.StyledText(text, modifier = modifier, style = style)
