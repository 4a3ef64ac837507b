package app.interaction

import androidx.compose.foundation.interaction.Interaction as InteractionBase
import androidx.compose.foundation.interaction.PressInteraction.Press

/**
 * An [InteractionBase] representing that a [Press] interaction was cancelled.
 *
 * @param press the [Press] that was cancelled.
 */
class PressCancel(
    val press: Press
) : InteractionBase
