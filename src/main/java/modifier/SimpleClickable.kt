package modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import app.compose.noRippleClickable as noRipple

/** A tap target. */
fun Modifier.simpleClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/** A tap target that draws no ripple (app.compose.noRippleClickable). */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = noRipple(onClick = onClick)
