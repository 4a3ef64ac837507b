/*
 * Hides the soft keyboard when a controller is present, then clears focus; callers invoke it as a
 * plain no-argument function.
 */
package com.zenvarel.app.page.review_write_act

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class FocusClearer(
    private val keyboardController: SoftwareKeyboardController?,
    private val state: FocusManager
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        state.clearFocus(true)
    }
}
