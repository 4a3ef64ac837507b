package app.password

import androidx.compose.ui.text.input.TextFieldValue
import core.base.ObservableState
import core.base.ViewState

/**
 * Each field is observed separately, so one can change without the other.
 */
data class State(
    val passwordInputText: ObservableState<TextFieldValue>,
    val rePasswordInputText: ObservableState<TextFieldValue>,
) : ViewState
