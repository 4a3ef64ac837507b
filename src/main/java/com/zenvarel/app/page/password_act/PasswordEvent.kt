/*
 * Lists the events handled by PasswordViewModel.handleEvents. Three change one field's text or
 * warning, and one carries both passwords for the change request.
 */
package com.zenvarel.app.page.password_act

import androidx.compose.ui.text.input.TextFieldValue
import core.base.ViewEvent

/**
 * Events from the password screen; field events pick their target field by PasswordFieldPosition.
 */
sealed class PasswordEvent : ViewEvent {

    /**
     * The view model may drop this text if it has a disallowed character or is too long.
     */
    data class UpdatePasswordText(val fieldPosition: PasswordFieldPosition, val text: TextFieldValue) :
        PasswordEvent()

    data class UpdateWarningText(val fieldPosition: PasswordFieldPosition, val warningText: String) :
        PasswordEvent()

    data class ClearWaningText(val fieldPosition: PasswordFieldPosition) : PasswordEvent()

    /**
     * Plain strings are sent, and the view model turns them into char arrays before the request.
     */
    data class RequestChangePassword(val currentPassword: String, val newPassword: String) :
        PasswordEvent()
}
