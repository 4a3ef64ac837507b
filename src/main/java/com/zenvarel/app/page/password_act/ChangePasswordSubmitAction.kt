/*
 * Captures three password field states at creation and, when invoked, passes them to the screen's
 * validateInputs in the order current, first new, second new.
 */
package com.zenvarel.app.page.password_act

import account.password.PasswordFieldState

internal class ChangePasswordSubmitAction(
    private val viewModel: ChangePasswordScreen,
    private val oldPassword: PasswordFieldState,
    private val newPassword1: PasswordFieldState,
    private val newPassword2: PasswordFieldState
) : () -> Unit {

    override fun invoke() {
        this.viewModel.validateInputs(this.oldPassword, this.newPassword1, this.newPassword2)
    }
}
