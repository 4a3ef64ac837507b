/*
 * Turns password screen events into field updates and a submit action. UpdatePassword and
 * UpdateRePassword each pass the event's text to sendState for the matching holder in
 * currentState. initialState supplies both holders with empty TextFieldValues.
 */
package app.password

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.inquiry.data.ReviewApi
import app.mvi.FragmentEventViewModel
import core.base.ViewEvent
import core.base.ViewState
import kotlinx.coroutines.launch

class PasswordViewModel(
    internal val userId: String,
    internal val reviewApi: ReviewApi,
) : FragmentEventViewModel() {
    override fun isComposeViewModel(): Boolean = true
    val currentState = state<State>()

    val effects = effect<PasswordEffect>()

    init {
        // Created without being kept
        MutableLiveData<Any>()
    }

    override fun handleEvents(event: ViewEvent) {

        when (event) {
            is PasswordEvent.UpdatePassword -> {
                sendState(currentState.passwordInputText) {
                    event.text
                }
            }

            is PasswordEvent.UpdateRePassword -> {
                sendState(currentState.rePasswordInputText) {
                    event.text
                }
            }

            is PasswordEvent.PasswordSubmit -> {
                val nickname = dataManager.repository.preferences.getString(" user_nickname", null)
                val userKey = dataManager.repository.memberNo

                // Submit goes ahead only when both the stored nickname and the member key are
                // non-null and non-empty; otherwise nothing happens and no effect is sent.
                if (!nickname.isNullOrEmpty() && !userKey.isNullOrEmpty()) {
                    // The request runs in viewModelScope, so it is cancelled when the ViewModel is
                    // cleared.
                    viewModelScope.launch {
                        putUsersUsernameTransform(nickname, userKey)
                    }
                }
            }
        }
    }

    override fun initialState(): ViewState {
        return State(
            passwordInputText = mutableBrandiStateOf(TextFieldValue()),
            rePasswordInputText = mutableBrandiStateOf(TextFieldValue()),
        )
    }
}
