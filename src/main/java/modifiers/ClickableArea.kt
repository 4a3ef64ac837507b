package modifiers

import androidx.compose.ui.Modifier
import app.extension.onClick

/** A tappable text or row: the app's throttled click ([onClick]). */
fun Modifier.clickableArea(onClick: () -> Unit): Modifier = onClick(onClick = onClick)
