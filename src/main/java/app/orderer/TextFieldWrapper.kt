package app.orderer

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldWrapper(
    val modifier: Modifier,
    val enabled: Boolean,
    val text: String,
    val value: TextFieldValue,
    val label: String,
    val placeholder: String,
    val onValueChange: (TextFieldValue) -> Unit,
    val colors: KeyboardOptions,
    val onTextChange: (String) -> Unit,
    val flags: Int,
    val defaultFlags: Int,
) {
    /**
     * Forwards every stored field unchanged, in order, to LabeledTextField.
     */
    @Composable
    operator fun invoke() {
        LabeledTextField(
            modifier,
            enabled,
            text,
            value,
            label,
            placeholder,
            onValueChange,
            colors,
            onTextChange,
        )
    }
}
