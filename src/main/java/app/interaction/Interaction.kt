/*
 * Sealed interaction events; StartState and CancelState each hold a StopState.
 */
package app.interaction

import androidx.compose.foundation.interaction.Interaction as InteractionBase

sealed interface Interaction : InteractionBase {
    class StartState(val start: StopState) : Interaction
    class StopState : Interaction
    class CancelState(val start: StopState) : Interaction
}
