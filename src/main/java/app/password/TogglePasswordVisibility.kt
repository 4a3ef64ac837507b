/*
 * Flips a shared Boolean Compose state each time it is invoked as a no-argument callback.
 */
package app.password

import androidx.compose.runtime.MutableState

class TogglePasswordVisibility(val visibilityState: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        visibilityState.value = !visibilityState.value
    }
}
