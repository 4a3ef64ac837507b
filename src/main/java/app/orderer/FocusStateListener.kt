package app.orderer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusStateListener(
    val isFocused: MutableState<Boolean>,
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        // Only a gained focus is recorded; losing focus leaves the state as it is.
        if (focusState.isFocused) {
            // The guard has already checked isFocused, so this always writes true.
            isFocused.value = focusState.isFocused
        }
    }
}
