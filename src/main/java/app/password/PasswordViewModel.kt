package app.password

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.c0_2
import androidx.lifecycle.viewModelScope
import app.inquiry.data.ReviewApi
import app.mvi.FragmentEventViewModel
import core.base.ViewEvent
import core.base.ViewState
import kotlinx.coroutines.launch

class PasswordViewModel(
    private val userId: String,
    private val reviewApi: ReviewApi,
) : FragmentEventViewModel() {
    override val isComposeViewModel: Boolean = true
    /**
     * Read once; the cast holds because initialState always builds a State.
     */
    private val currentState = state() as State

    private val effects = effect<PasswordEffect>()

    init {
        // Created without being kept
        c0_2<Any>()
    }

    override fun handleEvents(event: ViewEvent) {

        when (event) {
            is PasswordEvent.UpdatePassword -> {
                // The stored value is replaced outright by the event's value, selection included.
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
                val nickname = dataManager.preferences().sharedPreferences.getString(" user_nickname", null)
                val userKey = dataManager.preferences().userKey()

                // Submit goes ahead only if both nickname and user key are non-empty; otherwise
                // nothing happens.
                if (!nickname.isNullOrEmpty() && !userKey.isNullOrEmpty()) {
                    viewModelScope.launch {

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
