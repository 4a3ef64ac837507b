package app.ui.compose

import androidx.compose.runtime.MutableState
import d1.v_2

/** Keeps [hasFocus] in step with the focus state and resets [text] whenever focus is gained. */
internal class FocusChangeObserver(
    private val hasFocus: MutableState<Boolean>,
    private val text: MutableState<Boolean>
) : (v_2) -> Unit {
    override fun invoke(state: v_2) {
        // Acts only when the reported value differs from hasFocus, so repeated reports leave text
        // untouched.
        if (hasFocus.value != state.b()) {
            hasFocus.value = state.b()
            if (hasFocus.value) {
                text.value = false
            }
        }
    }
}
