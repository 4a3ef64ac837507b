/*
 * Click handler that asks the FocusRequester currently held in the state to free its focus, then
 * hides the soft keyboard when a controller is available.
 */
package app.ratingbar

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

class ClearFocusAction(
    private val focusRequesterState: MutableState<FocusRequester>,
    private val keyboardController: SoftwareKeyboardController?,
) : () -> Unit {
    override fun invoke() {
        focusRequesterState.value.apply {
            freeFocus()
        }
        keyboardController?.hide()
    }
}
