/*
 * Each call sets the held Compose state to true, so anything reading that state recomposes.
 */
package app.seller.ui

import androidx.compose.runtime.MutableState

internal class EnableFlagAction(
    private val visibleState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = true
    }
}
