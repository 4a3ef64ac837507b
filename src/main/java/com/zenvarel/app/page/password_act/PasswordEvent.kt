package com.zenvarel.app.page.password_act

import androidx.compose.ui.text.input.TextFieldValue
import com.zenvarel.account.password.FieldPosition
import core.base.ViewEvent

/**
 * Events from the password screen; field events pick their target field by FieldPosition.
 */
sealed class PasswordEvent : ViewEvent {

    data class UpdatePasswordText(val fieldPosition: FieldPosition, val text: TextFieldValue) :
        PasswordEvent()

    data class UpdateWarningText(val fieldPosition: FieldPosition, val warningText: String) :
        PasswordEvent()

    data class ClearWaningText(val fieldPosition: FieldPosition) : PasswordEvent()

    /**
     * Both passwords arrive as plain strings and are converted to char arrays by the view model.
     */
    data class RequestChangePassword(val currentPassword: String, val newPassword: String) :
        PasswordEvent()
}
