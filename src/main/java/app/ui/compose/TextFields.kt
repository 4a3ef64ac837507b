/*
 * Builds a bordered text field. The full TextField remembers a focus requester, reads focus from
 * interactionSource, picks the surface colour from that focus state, supplies the selection
 * colours, and wraps TextFieldContent in a Surface that draws shape, border and elevation. The
 * shorter overload renames onValueChange and forwards a subset of the settings, leaving the rest
 * at their defaults. isKeyboardVisible decides from the window's visible frame whether a soft
 * keyboard covers the bottom of the screen.
 */
package app.ui.compose

import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import px.BrandColors

/**
 * The app's text field in source form (TextFieldKt.kt holds its compiled form): a surface with the
 * given shape, border and background around [TextFieldContent]. [delayMillis] is the interval of
 * the cutter that carries [onReachedMaxLength]; the background follows [focusedBackgroundColor]
 * while the field has focus; [autoFocus] asks for focus once when the field enters composition.
 */
@Composable
fun TextField(
    value: TextFieldValue,
    valueChangeListener: (TextFieldValue) -> Unit,
    onReachedMaxLength: ((TextFieldValue) -> Unit)? = null,
    delayMillis: Long = 300L,
    textColor: Color = BrandColors.textColor,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    placeholder: String = "",
    placeholderColor: Color = BrandColors.placeholderColor,
    modifier: Modifier = Modifier.fillMaxWidth().height(42.dp),
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    maxLength: Int? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    cursorBrush: Brush = SolidColor(Color.Black),
    decorationBox: (@Composable (innerTextField: @Composable () -> Unit) -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    borderColor: Color = BrandColors.borderColor,
    backgroundColor: Color = Color.White,
    unfocusedBackgroundColor: Color = backgroundColor,
    focusedBackgroundColor: Color = backgroundColor,
    border: BorderStroke = BorderStroke(1.5.dp, SolidColor(borderColor)),
    shape: Shape = RoundedCornerShape(6.dp),
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    elevation: Int = 0,
    selectionColors: TextSelectionColors = TextSelectionColors(BrandColors.selectionHandle, BrandColors.selectionBackground),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    autoFocus: Boolean = false,
) {
    // Remembered so the same requester stays attached to the Surface across recompositions; a new
    // one on each pass would lose the attachment used by autoFocus.
    val focusRequester = remember { FocusRequester() }
    // Only works because the same interactionSource is handed to TextFieldContent below, so the
    // inner field's focus events reach this state.
    val focused by interactionSource.collectIsFocusedAsState()
    // Both colours default to backgroundColor, so the background only changes on focus when a
    // caller sets one of them.
    val surfaceColor = if (focused) focusedBackgroundColor else unfocusedBackgroundColor
    // Every selection handle and highlight inside the field takes selectionColors from here.
    CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
        // The focusRequester goes after the caller's modifier, and elevation is an Int in dp.
        Surface(
            modifier = modifier.focusRequester(focusRequester),
            shape = shape,
            color = surfaceColor,
            contentColor = contentColorFor(surfaceColor),
            border = border,
            elevation = elevation.dp,
        ) {
            // Arguments go by position, so their order must match TextFieldContent's parameter
            // list. Swapping two of the same type, such as textColor and placeholderColor, would
            // still compile.
            TextFieldContent(
                verticalAlignment, leadingIcon, delayMillis, trailingIcon, textStyle, textColor, fontSize,
                fontWeight, decorationBox, value, enabled, readOnly, keyboardOptions, keyboardActions,
                singleLine, maxLines, visualTransformation, onTextLayout, interactionSource, cursorBrush,
                contentPadding, placeholder, placeholderColor, maxLength, valueChangeListener, onReachedMaxLength
            )
        }
    }
    // LaunchedEffect keyed on Unit runs once each time this branch enters composition. It runs
    // after the Surface and its focusRequester modifier are in place, which requestFocus needs.
    if (autoFocus) {
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}

/** The same field for callers that name the listener onValueChange. */
@Composable
fun TextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth().height(42.dp),
    delayMillis: Long = 300L,
    textColor: Color = BrandColors.textColor,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    placeholder: String = "",
    placeholderColor: Color = BrandColors.placeholderColor,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    maxLength: Int? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    backgroundColor: Color = Color.White,
    unfocusedBackgroundColor: Color = backgroundColor,
    focusedBackgroundColor: Color = backgroundColor,
    border: BorderStroke = BorderStroke(1.5.dp, SolidColor(BrandColors.borderColor)),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    autoFocus: Boolean = false,
) {
    // backgroundColor is not passed on by name. It reaches the field only through the defaults of
    // unfocusedBackgroundColor and focusedBackgroundColor, which are forwarded.
    TextField(
        value = value,
        valueChangeListener = onValueChange,
        delayMillis = delayMillis,
        textColor = textColor,
        fontSize = fontSize,
        fontWeight = fontWeight,
        placeholder = placeholder,
        placeholderColor = placeholderColor,
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLength = maxLength,
        interactionSource = interactionSource,
        contentPadding = contentPadding,
        unfocusedBackgroundColor = unfocusedBackgroundColor,
        focusedBackgroundColor = focusedBackgroundColor,
        border = border,
        verticalAlignment = verticalAlignment,
        autoFocus = autoFocus,
    )
}

/** [isKeyboardVisible] of TextFieldKt in the receiver form its callers use. */
fun View.isKeyboardVisible(): Boolean {
    // The visible display frame ends where the keyboard begins when one is shown.
    val r = Rect()
    getWindowVisibleDisplayFrame(r)
    val screenHeight = rootView.height
    // Counts the keyboard as shown when the hidden strip at the bottom is over 15% of the root
    // height. For example, with a root of 2000px the threshold is 300: a frame bottom of 1200
    // leaves 800 and gives true, while a bottom of 1900 leaves 100 and gives false. A root of zero
    // height gives false.
    return screenHeight - r.bottom > screenHeight * 0.15
}
