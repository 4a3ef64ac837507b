/*
 * Wraps the screen's cancel handler as a no-argument function value.
 */
package com.zenvarel.app.page.password_act

internal class CancelClickAction(private val viewModel: ChangePasswordScreen) : () -> Unit {
    public override fun invoke() {
        this.viewModel.buttonCancelClick()
    }
}
