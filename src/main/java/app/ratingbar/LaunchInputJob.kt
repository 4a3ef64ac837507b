/*
 * Keyboard "done" action for the review field. The work is launched as a coroutine in the given
 * scope rather than run inside the callback, so it happens once that scope dispatches it. It hides
 * the keyboard, clears focus through the FocusManager, then frees the current FocusRequester.
 */
package app.ratingbar

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchInputJob(
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusRequesterState: MutableState<FocusRequester>,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(actionScope: KeyboardActionScope) {
        scope.launch {
            keyboardController?.hide()
            focusManager.clearFocus()
            focusRequesterState.value.freeFocus()
        }
    }
}
