package com.zenvarel.app.page.review_write_act

import androidx.compose.ui.platform.c4_2
import focus.FocusController

class FocusClearer(
    private val keyboardController: c4_2?,
    private val state: FocusController
) : () -> Unit {
    override fun invoke() {
        keyboardController?.b()
        // Focus is cleared even when no keyboardController is given.
        state.clearFocus(true)
    }
}
