/*
 * Interaction holding a Press, which PressCollector removes from its active list.
 */
package app.interaction

import androidx.compose.foundation.interaction.Interaction as InteractionBase
import androidx.compose.foundation.interaction.PressInteraction.Press

final class PressEnd(
    val press: Press
) : InteractionBase
