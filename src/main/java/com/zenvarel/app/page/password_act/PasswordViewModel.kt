/*
 * Keeps the observable state of the three password fields and reacts to PasswordEvents. Each field
 * event finds its field's state through getFieldState and sends an updated copy. Text edits pass
 * only if they meet a character filter and a 20-character limit. A change request is passed to
 * ChangePasswordRequestCoroutine inside viewModelScope.
 */
package com.zenvarel.app.page.password_act

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import account.password.PasswordChangeState
import account.password.PasswordFieldState
import app.inquiry.data.ReviewApi
import app.mvi.FragmentEventViewModel
import core.base.ObservableState2
import core.base.ViewEvent
import kotlinx.coroutines.launch

open class PasswordViewModel(
    val stateStore: ReviewApi
) : FragmentEventViewModel() {

    override fun isComposeViewModel(): Boolean = true

    /**
     * Each field starts with its own position, an empty string and an empty TextFieldValue.
     */
    override fun initialState(): PasswordChangeState = PasswordChangeState(
        currentPasswordField = mutableBrandiStateOf(
            PasswordFieldState(
                PasswordFieldPosition.CURRENT_PASSWORD,
                "",
                TextFieldValue(),
            )
        ),
        newPasswordField = mutableBrandiStateOf(
            PasswordFieldState(
                PasswordFieldPosition.NEW_PASSWORD,
                "",
                TextFieldValue(),
            )
        ),
        confirmPasswordField = mutableBrandiStateOf(
            PasswordFieldState(
                PasswordFieldPosition.CONFIRM_PASSWORD,
                "",
                TextFieldValue(),
            )
        ),
    )

    override fun loadData() {
        // Nothing is fetched here; the method only calls enableMoreToLoad(false).
        enableMoreToLoad(false)
    }

    fun getFieldState(fieldPosition: PasswordFieldPosition): ObservableState2<PasswordFieldState> =
        with(state<PasswordChangeState>()) {
            // This when has no else branch, so it must cover every PasswordFieldPosition value.
            when (fieldPosition) {
                PasswordFieldPosition.CURRENT_PASSWORD -> currentPasswordField
                PasswordFieldPosition.NEW_PASSWORD -> newPasswordField
                PasswordFieldPosition.CONFIRM_PASSWORD -> confirmPasswordField
            }
        }

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is PasswordEvent.UpdatePasswordText -> {
                val state = getFieldState(event.fieldPosition)

                val text = event.text.text
                // Only letters, digits and the listed symbols are accepted, up to 20 characters
                val canChange = text.all {
                    Regex("""[A-Z]""").matches(it.toString()) ||
                            Regex("""[a-z]""").matches(it.toString()) ||
                            Regex("""[0-9]""").matches(it.toString()) ||
                            Regex("""[\[\]₩~!@#$%^&*()_+`{}|<>?;:\'"./,-=]""").matches(it.toString())
                }
                // Input that fails leaves the old state in place, so the field does not change.
                // For example, typing a 21st character into a 20-character field is ignored.
                if (canChange && text.length <= 20) {
                    state.sendState { it.copy(passwordText = event.text) }
                }
            }
            is PasswordEvent.UpdateWarningText -> {
                val state = getFieldState(event.fieldPosition)
                // The warning is replaced as given; an empty string has the same effect as
                // ClearWaningText.
                state.sendState { it.copy(warningText = event.warningText) }
            }

            is PasswordEvent.ClearWaningText -> {
                val state = getFieldState(event.fieldPosition)
                state.sendState { it.copy(warningText = "") }
            }

            is PasswordEvent.RequestChangePassword -> {
                // The strings are turned into char arrays here, before the coroutine starts.
                val currentPassword = event.currentPassword.toCharArray()
                val newPassword = event.newPassword.toCharArray()
                // The request runs in viewModelScope, so it is cancelled when the view model is
                // cleared. The trailing () calls the built ChangePasswordRequestCoroutine, which
                // receives this view model and both arrays.
                viewModelScope.launch {
                    ChangePasswordRequestCoroutine(
                        this@PasswordViewModel,
                        currentPassword,
                        newPassword
                    )()
                }
            }
        }
    }
}
