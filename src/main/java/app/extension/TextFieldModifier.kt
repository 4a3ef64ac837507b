package app.extension

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/** A text field's frame: the field takes the full width of its box (its height is the caller's). */
fun Modifier.textFieldModifier(): Modifier = fillMaxWidth()
