/*
 * Lays out a full-size row of an optional leading icon, the text field box and an optional
 * trailing icon, all aligned by verticalAlignment. Each field parameter is passed unchanged to
 * WeightedContentBox. The only step this layer adds is EventCutterHost, which is built with
 * cutInterval and hands out the cutter that MaxLengthGuard later uses. As a result, onValueChange
 * is called directly on each accepted edit, while onReachedMaxLength is handed to that cutter
 * rather than called directly.
 */
package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import app.extension.MultipleEventsCutter as EventCutterHost

@Composable
internal fun TextFieldContent(
    verticalAlignment: Alignment.Vertical,
    leadingIcon: (@Composable () -> Unit)?,
    cutInterval: Long,
    trailingIcon: (@Composable () -> Unit)?,
    style: TextStyle,
    textColor: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    decorationBox: (@Composable (innerTextField: @Composable () -> Unit) -> Unit)?,
    value: TextFieldValue,
    enabled: Boolean,
    readOnly: Boolean,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int,
    visualTransformation: VisualTransformation,
    onTextLayout: (TextLayoutResult) -> Unit,
    interactionSource: MutableInteractionSource,
    cursorBrush: Brush,
    contentPadding: PaddingValues,
    placeholderText: String,
    placeholderColor: Color,
    maxCharLimit: Int?,
    onValueChange: (TextFieldValue) -> Unit,
    onReachedMaxLength: ((TextFieldValue) -> Unit)?
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = verticalAlignment
    ) {
        // Each icon is composed only when it is non-null; with both null, the text box takes the
        // whole row, because its weight(1f) claims all width the row has left.
        leadingIcon?.invoke()
        // The cutter exists only inside this lambda, so WeightedContentBox must be composed here.
        // It still picks up the outer Row's RowScope receiver, so its weight applies to this row.
        EventCutterHost(cutInterval) { cutter ->
            WeightedContentBox(
                cutter = cutter,
                style = style,
                textColor = textColor,
                fontSize = fontSize,
                fontWeight = fontWeight,
                decorationBox = decorationBox,
                value = value,
                enabled = enabled,
                readOnly = readOnly,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                visualTransformation = visualTransformation,
                onTextLayout = onTextLayout,
                interactionSource = interactionSource,
                cursorBrush = cursorBrush,
                contentPadding = contentPadding,
                placeholderText = placeholderText,
                placeholderColor = placeholderColor,
                maxCharLimit = maxCharLimit,
                onValueChange = onValueChange,
                onReachedMaxLength = onReachedMaxLength
            )
        }
        // Composed after the text box, so it sits at the row's end.
        trailingIcon?.invoke()
    }
}
