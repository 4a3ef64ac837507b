/*
 * Two remembered flags drive the modifier: focusOnEditText mirrors focus, and text records that
 * the keyboard has opened during the current focus. FocusChangeObserver, passed to b_2.a, updates
 * both flags, and while focused a produced keyboard state clears focus once the keyboard closes
 * after having been open.
 */
package app.ui.compose

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.b_2
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView

/**
 * Tracks focus and, while focused, follows whether the soft keyboard is open.
 */
internal fun Modifier.keyboardOpen(): Modifier = composed {
    val focusOnEditText = remember { mutableStateOf(false) }

    val text = remember { mutableStateOf(false) }

    if (focusOnEditText.value) {
        val view = LocalView.current
        val isKeyboardOpen = produceState(initialValue = view.isKeyboardVisible()) {
            KeyboardOpenCollector(view)
        }
        val focusManager = LocalFocusManager.current

        // Reruns on each keyboard change; a closed keyboard clears focus only when text is true,
        // so gaining focus while the keyboard is still hidden does not drop focus at once.
        LaunchedEffect(isKeyboardOpen.value) {
            if (isKeyboardOpen.value) {
                text.value = true
            } else if (text.value) {
                focusManager.clearFocus()
            }
        }
    }

    val observer = remember(focusOnEditText, text) { FocusChangeObserver(focusOnEditText, text) }
    b_2.a(this, observer)
}
