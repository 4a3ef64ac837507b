/*
 * Composables for a question-writing form: a thumbnail-and-title header row, a multi-line input
 * box with a character counter, a dropdown-style selector row and a full-width action button. Text
 * values and click handling come from the caller. Only transient UI state such as focus, pressed
 * state and scroll requests is remembered inside the functions. The input box reports each edit
 * through onTextChange, so the caller must pass the updated TextFieldValue back as inputText for
 * the edit to appear, the counter to change and the border colour to update.
 */
package app.qa.ui

import ui.typography.TypographyHelper
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zenvarel.R
import kotlinx.coroutines.launch
import app.extension.textFieldModifier
import px.BrandColors
import app.ui.compose.PretendardFontFamily
import app.ui.compose.StyledText
import app.ui.compose.TextField

/**
 * Shows a 52dp thumbnail loaded from imageUrl, cropped to rounded corners, beside a single line of
 * text. A null text is shown as an empty string, and text longer than one line is cut with an
 * ellipsis.
 */
@Composable
fun LabeledTextBlock(
    imageUrl: String?,
    text: String?
){
	Row(
		modifier = Modifier
			.padding(start = 20.dp, top = 20.dp, end = 20.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		AsyncImage(
			model = imageUrl,
			contentDescription = null,
			modifier = Modifier.size(52.dp).clip(RoundedCornerShape(8.dp)),
			contentScale = ContentScale.Crop
		)
		StyledText(
			text = text ?: "",
			modifier = Modifier.padding(start = 12.dp).fillMaxWidth(),
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
			style = TypographyHelper.defaultTypography.body1.copy(
				color = BrandColors.textPrimary,
				fontWeight = FontWeight.SemiBold
			)
		)
	}
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun QAWriteTextField(
	inputText: TextFieldValue,
	onTextChange: (TextFieldValue) -> Unit
) {
	// The remembered FocusRequester is attached to the inner TextField and used by the Box's click
	// handler. Tapping anywhere in the 155dp box, including the counter area below the field,
	// moves focus into the field.
	val focusRequester = remember { mutableStateOf(FocusRequester()) }
	val interactionSource = remember { MutableInteractionSource() }
	// The same interactionSource is passed to the TextField, so focus changes there recompose this
	// box. For example, empty text while unfocused gives the plain border, and typing one
	// character keeps the focused colour even after focus leaves.
	val isFocused by interactionSource.collectIsFocusedAsState()
	val bringIntoViewRequester = remember { BringIntoViewRequester() }
	val coroutine = rememberCoroutineScope()

	// The outer padding comes before the border, so it spaces the box from its neighbours rather
	// than insetting the text.
	Box(
		modifier = Modifier
			.padding(start = 16.dp, top = 12.dp, end = 16.dp)
			.fillMaxWidth()
			.height(155.dp)
			// Highlight the border while the field has text or focus
			.border(
				1.5.dp,
				if (inputText.text.isEmpty() && !isFocused) BrandColors.border else BrandColors.borderFocused,
				RoundedCornerShape(10.dp)
			)
			.clickable { focusRequester.value.requestFocus() }
			.bringIntoViewRequester(bringIntoViewRequester)
	) {
		// The 34dp bottom padding keeps typed text clear of the counter row, which is aligned to
		// the bottom end of the same Box.
		TextField(
			value = inputText,
			onValueChange = { onTextChange(it) },
			fontSize = 14.sp,
			placeholder = stringResource(R.string.qna_write_placeholder),
			placeholderColor = BrandColors.textPlaceholder,
			modifier = Modifier
				.focusRequester(focusRequester.value)
				.padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 34.dp)
				.height(108.dp)
				.textFieldModifier()
				.onFocusChanged {
					// Scroll the field into view when it gains focus with text present
					if (it.isFocused && inputText.text.isNotEmpty()) {
						// bringIntoView is a suspend function, so it runs in the composition's
						// coroutine scope. It fires only when focus arrives while text is already
						// present; an empty field gains focus without a scroll request.
						coroutine.launch {
							bringIntoViewRequester.bringIntoView()
						}
					}
				},
			textStyle = TextStyle.Default.copy(lineHeight = 21.sp, fontFamily = PretendardFontFamily),
			singleLine = false,
			interactionSource = interactionSource,
			contentPadding = PaddingValues(),
			backgroundColor = BrandColors.background,
			border = BorderStroke(0.dp, SolidColor(Color.White)),
			verticalAlignment = Alignment.Top
		)
		Row(
			modifier = Modifier
				.align(Alignment.BottomEnd)
				.padding(end = 16.dp, bottom = 14.dp)
		) {
			// The counter shows the length of inputText.text before the fixed "/500" suffix, so
			// "hello" reads 5/500.
			StyledText(
				text = inputText.text.length.toString(),
				modifier = Modifier,
				style = TypographyHelper.defaultTypography.caption1.copy(color = BrandColors.textSecondary))
			StyledText(
				text = "/500",
				modifier = Modifier,
				style = TypographyHelper.defaultTypography.caption1.copy(color = BrandColors.textTertiary))
		}
	}
}

/**
 * Full-width 52dp button whose fill switches to a darker fixed colour while pressed. The pressed
 * state is read from the interactionSource that is also given to Button. Because the background
 * comes before the padding, the 16dp margin around the button is painted with the background
 * colour, and all elevation states are zero.
 */
@Composable
fun ActionButton(buttonText: String, onClickListener: () -> Unit) {
	val interactionSource = remember { MutableInteractionSource() }
	val isPressed by interactionSource.collectIsPressedAsState()
	val buttonColor = if (isPressed) Color(0xFF15181D) else BrandColors.textPrimary
	Button(
		onClick = {
			onClickListener()
		},
		modifier = Modifier
			.background(BrandColors.background, RectangleShape)
			.padding(16.dp)
			.fillMaxWidth()
			.height(52.dp),
		interactionSource = interactionSource,
		elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
		shape = RoundedCornerShape(12.dp),
		colors = ButtonDefaults.buttonColors(
			backgroundColor = buttonColor
		),
		content = {
			StyledText(
				text = buttonText,
				modifier = Modifier,
				style = TypographyHelper.defaultTypography.button1,
				color = Color.White
			)
		}
	)
}

/**
 * Only whether label is null is checked; its text is never shown. When label is null the
 * placeholder appears in the placeholder colour and normal weight; otherwise selectedText appears
 * in primary colour and semibold. The clickable comes after the inner padding, so taps must land
 * inside that padded area.
 */
@Composable
fun DropdownField(label: String?, placeholder: String, selectedText: String, onClickListener: () -> Unit) {
	Box(
		modifier = Modifier
			.padding(start = 16.dp, top = 12.dp, end = 16.dp)
			.fillMaxWidth()
			.border(1.5.dp, BrandColors.border, RoundedCornerShape(8.dp))
			.padding(
				start = 16.dp,
				top = 11.dp,
				end = 14.dp,
				bottom = 11.dp
			)
			.clickable { onClickListener() }
	) {

		StyledText(
			text = if (label == null) placeholder else selectedText,
			modifier = Modifier.align(Alignment.CenterStart),
			style = TypographyHelper.defaultTypography.body1.copy(
				color = if (label == null) BrandColors.textPlaceholder else BrandColors.textPrimary,
				fontWeight = if (label == null) FontWeight.Normal else FontWeight.SemiBold
			)
		)

		// A 16dp down-arrow icon pinned to the end of the row marks the field as a selector.
		Image(
			painter = painterResource(id = R.drawable.ic_arrowdown_line_r),
			contentDescription = null,
			modifier = Modifier
				.size(16.dp)
				.align(Alignment.CenterEnd),
			alignment = Alignment.CenterEnd
		)

	}
}
