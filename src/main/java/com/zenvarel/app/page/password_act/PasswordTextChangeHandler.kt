/*
 * Turns a field's one-argument change callback into the two-argument listener by adding the
 * position taken from that field's state.
 */
package com.zenvarel.app.page.password_act

import account.password.PasswordFieldState
import androidx.compose.ui.text.input.TextFieldValue

internal class PasswordTextChangeHandler(
    private val onTextChange: (PasswordFieldPosition, TextFieldValue) -> Unit,
    private val fieldState: PasswordFieldState
) : Function1<TextFieldValue, Unit> {
    override fun invoke(it: TextFieldValue) {
        onTextChange.invoke(fieldState.field, it)
    }
}
