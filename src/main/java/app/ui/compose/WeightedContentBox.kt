/*
 * Renders a BasicTextField inside a row that takes the leftover width of its parent row. Edits
 * pass through MaxLengthGuard, which drops any value longer than maxCharLimit, so the field keeps
 * showing the old value. The text style overlays textColor, fontSize and fontWeight on style.
 * Without a decorationBox, a padded box shows placeholderText while value is empty.
 */
package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import app.extension.MultipleEventsCutterManager as EventCutter

@Composable
internal fun RowScope.WeightedContentBox(
    cutter: EventCutter,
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
    // weight(1f) needs the RowScope receiver and gives this row all width the icons leave free.
    Row(modifier = Modifier.weight(1f)) {
        // With maxCharLimit 5 and text "abcde", a sixth character makes length 6 > 5 and the edit
        // is dropped; a length of exactly 5 is still accepted.
        BasicTextField(
            value = value,
            onValueChange = MaxLengthGuard(maxCharLimit, onValueChange, cutter, onReachedMaxLength),
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = style.copy(color = textColor, fontSize = fontSize, fontWeight = fontWeight),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            onTextLayout = onTextLayout,
            interactionSource = interactionSource,
            cursorBrush = cursorBrush,
            // Without a given decoration, the placeholder is shown while the field is empty.
            decorationBox = decorationBox ?: { innerTextField ->
                Box(modifier = Modifier.padding(contentPadding)) {
                    // Tests the untransformed value.text, so the placeholder hides as soon as any
                    // character exists, whatever visualTransformation shows.
                    if (value.text.isEmpty()) {
                        // Uses only placeholderColor and fontSize, ignoring style and fontWeight,
                        // and is cut to one line when singleLine is true.
                        BasicText(
                            text = placeholderText,
                            style = TextStyle(color = placeholderColor, fontSize = fontSize),
                            maxLines = if (singleLine) 1 else Int.MAX_VALUE
                        )
                    }
                    // Composed after the placeholder, so the editable text and cursor are laid
                    // over it in the same Box.
                    innerTextField()
                }
            }
        )
    }
}
