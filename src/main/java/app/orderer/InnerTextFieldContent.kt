package app.orderer

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

class InnerTextFieldContent(
    val value: TextFieldValue,
    val text: String,
    val flags: Int,
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        TextFieldDefaults.TextFieldDecorationBox(
            value = value.text,
            innerTextField = innerTextField,
            enabled = true,
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            interactionSource = MutableInteractionSource(),
            isError = false,
            placeholder = { PlaceholderContent(text = text, flags = flags)() },
            // Padding is passed as 16, 0, 16, 0.
            contentPadding = PaddingValues(16.dp, 0.dp, 16.dp, 0.dp)
        )
    }
}
