/*
 * Inverts the given Compose Boolean state on every call, usable wherever a () -> Unit is expected.
 */
package app.password

import androidx.compose.runtime.MutableState

class ToggleRePasswordVisibility(
    val visibilityState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visibilityState.value = !visibilityState.value
    }
}
