/*
 * Passes each edit from the notice layout's fields, with its position, straight to
 * ChangePasswordScreen.updatePasswordText.
 */
package com.zenvarel.app.page.password_act

import androidx.compose.ui.text.input.TextFieldValue

internal class NoticeUpdatePasswordTextRef(private val receiver: ChangePasswordScreen) :
    Function2<PasswordFieldPosition, TextFieldValue, Unit> {
    override fun invoke(p1: PasswordFieldPosition, p2: TextFieldValue) {
        receiver.updatePasswordText(p1, p2)
    }
}
