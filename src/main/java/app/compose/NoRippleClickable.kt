package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/**
 * A click that draws no ripple. A caller that shows its own pressed look passes the
 * [interactionSource] it reads the pressed state from.
 */
fun Modifier.noRippleClickable(
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit,
): Modifier = clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
