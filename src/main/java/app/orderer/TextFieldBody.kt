package app.orderer

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldBody(
    val focusRequester: FocusRequester,
    val isFocused: MutableState<Boolean>,
    val value: TextFieldValue,
    val onValueChange: (TextFieldValue) -> Unit,
    val flags: Int,
    val colors: KeyboardOptions,
    val text: String,
) {
    @Composable
    operator fun invoke() {
        // Remembered focus listener, recreated only when the focus state holder changes.
        val focusListener = remember(isFocused) { FocusStateListener(isFocused = isFocused) }
        val modifier = Modifier.focusRequester(focusRequester).onFocusChanged(focusListener)
        val textStyle = TextStyle(fontWeight = FontWeight.Bold)
        // Remembered value callback, recreated only when onValueChange changes, so the field keeps
        // one callback object across passes.
        val valueForwarder = remember(onValueChange) { ItForwarder(callback = onValueChange) }
        BasicTextField(
            value = value,
            onValueChange = valueForwarder,
            modifier = modifier,
            textStyle = textStyle,
            keyboardOptions = colors,
            singleLine = true,
            decorationBox = { innerTextField ->
                InnerTextFieldContent(value = value, text = text, flags = flags)(innerTextField)
            }
        )
    }
}
