/*
 * Holds the password and confirmation field values, each wrapped in its own observable state
 * holder.
 */
package app.password

import androidx.compose.ui.text.input.TextFieldValue
import core.base.ObservableState2
import core.base.ViewState

data class State(
    val passwordInputText: ObservableState2<TextFieldValue>,
    val rePasswordInputText: ObservableState2<TextFieldValue>,
) : ViewState
