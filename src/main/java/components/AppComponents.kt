package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.compose.StyledText
import app.ui.compose.TextField
import px.BrandColors

// The design-system parts under the names the coupon code sheet imports, each the app's own part.

/** A text in [style] (app.ui.compose.StyledText). */
@Composable
fun AppText(text: String, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default) =
    StyledText(text, modifier = modifier, style = style)

/** The app's text field (app.ui.compose.TextField) with its placeholder, border, shape and trailing icon. */
@Composable
fun AppTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    fontWeight: FontWeight?,
    placeholder: String,
    placeholderColor: Color,
    modifier: Modifier,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    interactionSource: MutableInteractionSource,
    border: BorderStroke,
    shape: Shape,
    trailingIcon: (@Composable () -> Unit)?,
) = TextField(
    value = value,
    valueChangeListener = onValueChange,
    fontWeight = fontWeight,
    placeholder = placeholder,
    placeholderColor = placeholderColor,
    modifier = modifier,
    textStyle = textStyle,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    interactionSource = interactionSource,
    border = border,
    shape = shape,
    trailingIcon = trailingIcon,
)

/** A filled button in [backgroundColor] with white content, greyed while not [enabled]. */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    shape: Shape,
    backgroundColor: Color,
    content: @Composable RowScope.() -> Unit,
) = Button(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = shape,
    colors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = BrandColors.White,
        disabledBackgroundColor = BrandColors.disabled,
        disabledContentColor = BrandColors.White,
    ),
    content = {
        // The app's texts are material3's: they take the button's content colour from its local.
        CompositionLocalProvider(androidx.compose.material3.LocalContentColor provides LocalContentColor.current) { content() }
    },
)
