package modifiers

import androidx.compose.ui.Modifier
import app.extension.onClick
import app.compose.noRippleClickable

/** A tappable text or row: the app's throttled click ([onClick]). */
fun Modifier.clickableArea(onClick: () -> Unit): Modifier = onClick(onClick = onClick)

/** A tap target that draws no ripple (app.compose.noRippleClickable). */
fun Modifier.clickableWithoutRipple(onClick: () -> Unit): Modifier = noRippleClickable(onClick = onClick)
