/*
 * Renders an input section for a personal customs clearance code during checkout, driven entirely
 * by a PersonalCodeState and a set of callbacks. PersonalCodeSection draws the title row and hands
 * its state fields down to PersonalCodeInput, which shows the text field, a warning line, a
 * required-consent checkbox and two notice rows. Neither composable changes the state itself:
 * every edit, toggle, click and focus loss goes to a listener, and the screen only changes when
 * the caller supplies a new state.
 */
package app.compose3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import px.BrandColors
import app.extension.onClick as rememberEventCutter
import app.checkout.state.PersonalCodeState
import app.ui.compose.StyledAnnotatedText as AnnotatedStyledText
import app.ui.compose.StyledText
import typography.bdsTypography
import app.ui.component.DrawCheckBox
import app.ui.component.DrawTitle

/**
 * Lays out the title and the input in one padded column, and passes the state's personalCode,
 * isApply and isFocus fields to PersonalCodeInput along with the state object itself.
 */
@Composable
fun PersonalCodeSection(
    personalCodeState: PersonalCodeState,
    onValueChangedListener: (TextFieldValue) -> Unit,
    isApplyListener: (Boolean) -> Unit,
    clickInquireListener: (String) -> Unit,
    clickApplyListener: (Boolean) -> Unit,
    freeFocusListener: (String) -> Unit,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        // The title button passes the state's personalCodeUrl to clickInquireListener, so the
        // caller decides how that address is opened.
        DrawTitle(
            title = "개인통관고유부호",
            buttonText = "발급 및 조회",
            onClick = { clickInquireListener(personalCodeState.personalCodeUrl) }
        )

        PersonalCodeInput(
            query = personalCodeState.personalCode,
            isApply = personalCodeState.isApply,
            isFocus = personalCodeState.isFocus,
            personalCodeState = personalCodeState,
            onValueChangedListener = onValueChangedListener,
            keyboardOptions = KeyboardOptions.Default,
            isApplyListener = isApplyListener,
            clickApplyListener = clickApplyListener,
            freeFocusListener = freeFocusListener
        )
    }
}

/**
 * Both the field border and the warning text use the accent color unless personalCodeCheck is -1
 * and isFocus is false, so a value of 0, or any focus request, shows accent; only -1 while
 * unfocused shows the plain line and gray colors.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PersonalCodeInput(
    query: TextFieldValue,
    isApply: Boolean,
    isFocus: Boolean,
    personalCodeState: PersonalCodeState,
    onValueChangedListener: (TextFieldValue) -> Unit,
    keyboardOptions: KeyboardOptions,
    isApplyListener: (Boolean) -> Unit,
    clickApplyListener: (Boolean) -> Unit,
    freeFocusListener: (String) -> Unit,
) {
    // Focus
    val focusRequester = remember { FocusRequester() }
    // Remembers whether this field has held focus, so a focus loss is reported only after the
    // field actually had focus.
    var focusedState by remember { mutableStateOf(false) }

    // Focus
    LaunchedEffect(isFocus) {
        // The effect restarts only when isFocus changes, and focus is requested only on a
        // false-to-true change; returning to false does not clear focus.
        if (isFocus) {
            focusRequester.requestFocus()
        }
    }

    // border color
    val borderColor =
        if (personalCodeState.personalCodeCheck == -1 && !isFocus) BrandColors.line else BrandColors.accent

    // border style
    val borderStroke = BorderStroke(1.5.dp, borderColor)
    val codeInputTextStyle = TextStyle(
        fontWeight = FontWeight.Normal
    )

    // Compose 입력 필드
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp),
        shape = RoundedCornerShape(8.dp),
        color = BrandColors.background,
        border = borderStroke,
    ) {
        // The field is controlled: it shows only query, and each edit goes unchanged to
        // onValueChangedListener, so the text changes only when the caller passes the new value
        // back.
        BasicTextField(
            value = query,
            onValueChange = { onValueChangedListener(it) },
            modifier = Modifier
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // onFocusChanged also fires with an unfocused state when first attached;
                    // because focusedState starts false, that first call does not invoke
                    // freeFocusListener.
                    if (it.isFocused) {
                        focusedState = it.isFocused
                    } else if (focusedState) {
                        focusedState = false
                        // Reports the blur with the section's label, letting the caller tell which
                        // field lost focus.
                        freeFocusListener("개인통관고유부호")
                    }
                },
            textStyle = codeInputTextStyle,
            keyboardOptions = keyboardOptions,
            decorationBox = { innerTextField ->
                TextFieldDefaults.TextFieldDecorationBox(
                    value = query.text,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = MutableInteractionSource(),
                    placeholder = { },
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                )
            },
        )
    }

    // 경고 텍스트
    StyledText(
        text = personalCodeState.warningMessage,
        modifier = Modifier.padding(top = 6.dp),
        style = bdsTypography.captionXl.copy(
            color = if (personalCodeState.personalCodeCheck == -1 && !isFocus) BrandColors.gray else BrandColors.accent
        ),
    )

    // 체크박스 텍스트
    Row(
        modifier = Modifier.padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox does not keep its own state; it asks for the opposite of isApply and only
        // redraws once the caller changes isApply.
        DrawCheckBox(
            checked = isApply,
            checkedListener = { isApplyListener(!isApply) }
        )

        // The consent label toggles the same way as the checkbox, so tapping either one sends the
        // same request; the "(필수)" part is drawn in the accent color.
        AnnotatedStyledText(
            text = buildAnnotatedString {
                append("개인통관고유부호 수집 및 판매자 제공 동의 ")
                withStyle(SpanStyle(color = BrandColors.accent)) {
                    append("(필수)")
                }
            },
            modifier = Modifier
                .padding(start = 6.dp)
                .rememberEventCutter { isApplyListener(!isApply) },
            style = bdsTypography.captionXl,
        )

        // Unlike the checkbox and label, the arrow passes the current isApply unchanged to
        // clickApplyListener instead of toggling it.
        StyledText(
            text = ">",
            modifier = Modifier
                .padding(start = 6.dp)
                .rememberEventCutter { clickApplyListener(isApply) },
            style = bdsTypography.captionXl,
        )
    }

    // Separates the consent row from the notice rows that follow.
    Divider(
        modifier = Modifier.padding(bottom = 16.dp),
        color = BrandColors.line,
    )

    // 개인통관고유부호 주의사항
    Row {
        // Each notice row is a bullet plus a gray caption; the bullet is a separate text so a
        // wrapped line does not start under it.
        StyledText(
            text = "・ ",
            style = bdsTypography.captionXl.copy(color = BrandColors.gray),
        )

        // Only the notice text sets an 18.sp line height, so long lines that wrap keep even
        // spacing.
        StyledText(
            text = "물품가액이 150달러를 초과할 경우 관/부가세가 발생할 수 있습니다.",
            style = bdsTypography.captionXl.copy(color = BrandColors.gray, lineHeight = 18.sp),
        )
    }

    // The second notice repeats the same bullet-and-caption layout as the first.
    Row {
        StyledText(
            text = "・ ",
            style = bdsTypography.captionXl.copy(color = BrandColors.gray),
        )

        // Same gray caption style and line height as the first notice, so both notices match.
        StyledText(
            text = "다른 주문일지라도 같은 영업일에 세관에 통관되는 경우 관/부가세가 부담될 수 있습니다.",
            style = bdsTypography.captionXl.copy(color = BrandColors.gray, lineHeight = 18.sp),
        )
    }
}
