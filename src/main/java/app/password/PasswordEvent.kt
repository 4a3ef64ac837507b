/*
 * Lists the screen's user actions: submitting, and replacing the password or confirmation field's
 * current text value.
 */
package app.password

import androidx.compose.ui.text.input.TextFieldValue
import core.base.ViewEvent

sealed class PasswordEvent : ViewEvent {

    object PasswordSubmit : PasswordEvent()

    data class UpdatePassword(val text: TextFieldValue) : PasswordEvent() {

    }
    data class UpdateRePassword(val text: TextFieldValue) : PasswordEvent() {


    }
}
