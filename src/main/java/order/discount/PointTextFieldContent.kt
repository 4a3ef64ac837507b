/*
 * Wraps the inner text field in the Material text field decoration, with a "0" placeholder and
 * 16dp horizontal padding.
 */
package order.discount

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PointTextFieldContent(
    textFieldValue: TextFieldValue,
    innerTextField: @Composable () -> Unit
) {
    // The decoration gets its own fresh interaction source and fixed enabled and non-error flags.
    // Its look therefore depends only on the value text passed in, which decides when the
    // placeholder shows.
    TextFieldDefaults.TextFieldDecorationBox(
        value = textFieldValue.text,
        innerTextField = innerTextField,
        enabled = true,
        singleLine = true,
        visualTransformation = VisualTransformation.None,
        interactionSource = MutableInteractionSource(),
        isError = false,
        placeholder = {
            StyledText(text = "0")
        },
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
    )
}
