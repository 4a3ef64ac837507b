package app.orderer

import d1.v_2
import o0.q1_2

class FocusStateListener(
    val isFocused: q1_2<Boolean>,
) : (v_2) -> Unit {

    override fun invoke(focusState: v_2) {
        // Only a gained focus is recorded; losing focus leaves the state as it is.
        if (focusState.b()) {
            // The guard has already checked b(), so this always writes true.
            isFocused.setValue(focusState.b())
        }
    }
}
