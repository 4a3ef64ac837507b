/*
 * Renders a collapsible section for the orderer's name, phone number and email. A tappable header
 * shows either a prompt or the entered name with a formatted phone number; when expanded, three
 * single-line input fields appear below it. All values, error flags and warning messages are read
 * from OrdererInfoState, and every edit or toggle goes back to the caller through the listener
 * lambdas, so the caller must write changes into the state before the UI reflects them. The only
 * state kept locally is per-field focus tracking. A field requests focus when its error flag turns
 * true, and reports its name through freeFocusListener when it later loses focus, so the caller
 * can clear that flag.
 */
package app.orderer

import android.telephony.PhoneNumberUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import px.BrandColors.Border as BorderGray
import px.BrandColors.error as ErrorRed
import px.BrandColors.TextPrimary
import px.BrandColors.TextSecondary
import px.BrandColors.White
import com.zenvarel.R
import app.ui.compose.StyledText
import app.extension.onClick as clickableArea
import modifiers.sectionStyle
import app.checkout.state.OrdererInfoState
import ui.typography.TypographyHelper.defaultTypography as AppTypography
import java.util.Locale

// 주문자 정보 입력 컴포저블
@Composable
fun OrdererInfoSection(
    ordererInfoState: OrdererInfoState,
    nameChangedListener: (TextFieldValue) -> Unit,
    phoneChangedListener: (TextFieldValue) -> Unit,
    emailChangedListener: (TextFieldValue) -> Unit,
    viewExpandListener: (Boolean) -> Unit,
    freeFocusListener: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, end = 16.dp)
            .sectionStyle()
    ) {
        // 토글 헤더
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp)
                .clickableArea(onClick = {
                    viewExpandListener(!ordererInfoState.isViewExpanded)
                })
        ) {
            // weight(1f) lets the text column take all remaining width, which keeps the 20dp arrow
            // pinned to the right edge of the header.
            Column(modifier = Modifier.weight(1f)) {
                StyledText(
                    text = "",
                    style = AppTypography.heading3.copy(color = TextPrimary)
                )

                // The prompt is shown only when both name and phone are empty; otherwise the text
                // is name, a space, then the phone. A one-character phone is shown raw; longer
                // ones go through formatNumber for the default locale's country, and the raw text
                // is used if that returns null. With an empty name and a phone entered, the text
                // starts with a space.
                StyledText(
                    text = if (ordererInfoState.ordererName.text.isEmpty() && ordererInfoState.ordererPhoneNumber.text.isEmpty()) stringResource(id = R.string.orderer_info_input)
                    else "${ordererInfoState.ordererName.text} ${
                        if (ordererInfoState.ordererPhoneNumber.text.length == 1) ordererInfoState.ordererPhoneNumber.text else PhoneNumberUtils.formatNumber(
                            ordererInfoState.ordererPhoneNumber.text,
                            Locale.getDefault().country
                        ) ?: ordererInfoState.ordererPhoneNumber.text
                    }",
                    modifier = Modifier.padding(top = 6.dp),
                    style = AppTypography.body2.copy(color = TextSecondary)
                )
            }

            // The arrow points down while collapsed and up while expanded; it flips only after the
            // caller applies the value sent through viewExpandListener.
            Image(
                painter = painterResource(id = if (!ordererInfoState.isViewExpanded) R.drawable.ic_arrowdown_line else R.drawable.ic_arrowup_line),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .align(Alignment.CenterVertically)
            )
        }

        // The fields exist only while expanded. Collapsing disposes their remembered focus state,
        // so on re-expand each LaunchedEffect runs again and a still-true error flag requests
        // focus again.
        if (ordererInfoState.isViewExpanded) {
            Divider(modifier = Modifier.padding(bottom = 20.dp), color = BorderGray)
            // The lambdas are stacked in the order given by the enclosing Column, because
            // ThreeFieldRow adds no layout of its own.
            ThreeFieldRow(
                {
                    // isFocusName serves as both the error flag and the trigger that pulls focus
                    // into this field.
                    LabeledTextField(
                        modifier = Modifier.padding(bottom = 12.dp),
                        isError = ordererInfoState.isFocusName,
                        label = "",
                        value = ordererInfoState.ordererName,
                        placeholder = "",
                        errorMessage = ordererInfoState.nameWarningMessage,
                        onValueChange = { nameChangedListener(it) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                        fieldName = "이름",
                        freeFocusListener = { freeFocusListener(it) }
                    )
                },
                {
                    // The Number keyboard only changes the input method; any filtering of the text
                    // is left to phoneChangedListener.
                    LabeledTextField(
                        modifier = Modifier.padding(bottom = 12.dp),
                        isError = ordererInfoState.isFocusPhoneNumber,
                        label = "",
                        value = ordererInfoState.ordererPhoneNumber,
                        placeholder = "",
                        errorMessage = ordererInfoState.phoneWarningMessage,
                        onValueChange = { phoneChangedListener(it) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                        fieldName = "휴대폰",
                        freeFocusListener = { freeFocusListener(it) }
                    )
                },
                {
                    LabeledTextField(
                        modifier = Modifier.padding(bottom = 12.dp),
                        isError = ordererInfoState.isFocusEmail,
                        label = "",
                        value = ordererInfoState.ordererEmail,
                        placeholder = "",
                        errorMessage = ordererInfoState.emailWarningMessage,
                        onValueChange = { emailChangedListener(it) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
                        fieldName = "이메일",
                        freeFocusListener = { freeFocusListener(it) }
                    )
                }
            )
            // The Spacer has no size of its own, so only its 12dp top padding adds height.
            Spacer(modifier = Modifier.padding(top = 12.dp))
        }
    }
}

// 세 입력 필드를 순서대로 그린다 (주문자명, 전화번호, 이메일)
@Composable
fun ThreeFieldRow(
    left: @Composable () -> Unit,
    center: @Composable () -> Unit,
    right: @Composable () -> Unit
) {
    // The three slots are called one after another with no container, so the caller's layout
    // decides how they are placed.
    left()
    center()
    right()
}

// 라벨과 오류 문구가 붙은 단일 입력 필드
@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    isError: Boolean,
    label: String,
    value: TextFieldValue,
    placeholder: String,
    errorMessage: String,
    onValueChange: (TextFieldValue) -> Unit,
    keyboardOptions: KeyboardOptions,
    // The name the order sheet knows the field by when focus leaves it ("이름", "휴대폰", "이메일")
    fieldName: String,
    freeFocusListener: (String) -> Unit
) {
    // The same requester is attached to the BasicTextField below. Effects run after composition,
    // so the modifier is attached before requestFocus is called.
    val focusRequester = remember { FocusRequester() }
    // isFocused mirrors the current focus. hadFocus records that the field has really gained
    // focus, so the unfocused callback that fires when the field first appears is not reported as
    // a focus loss.
    val isFocused = remember { mutableStateOf(false) }
    val hadFocus = remember { mutableStateOf(false) }

    // 오류 상태가 되면 입력 필드로 포커스를 옮긴다
    LaunchedEffect(isError) {
        // The effect is keyed on isError, so it runs on first composition and whenever the flag
        // changes. Focus is pulled only when the flag is true and the field is not already
        // focused.
        if (isError && !isFocused.value) {
            focusRequester.requestFocus()
        }
    }

    Column(modifier = modifier) {
        Row {
            StyledText(
                text = label,
                modifier = Modifier
                    .width(78.dp)
                    .align(Alignment.CenterVertically)
                    .wrapContentHeight(),
                style = AppTypography.body2.copy(color = TextPrimary)
            )

            // The border turns red only when the field is both empty and flagged; a flagged field
            // that has text keeps the gray border.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(42.dp),
                shape = RoundedCornerShape(8.dp),
                color = White,
                border = BorderStroke(
                    1.5.dp,
                    SolidColor(if (value.text.isEmpty() && isError) ErrorRed else BorderGray)
                )
            ) {
                // Edits are forwarded unchanged, and the field displays only what the caller
                // stores back into value.
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 12.dp)
                        .focusRequester(focusRequester)
                        // Focus going from this field elsewhere lets the sheet drop the field's error focus
                        .onFocusChanged {
                            // A loss is reported only on a focused-to-unfocused transition, and
                            // hadFocus is reset so a repeated unfocused callback does not report
                            // again. Example: a user taps the name field and then the phone field,
                            // so the name field calls freeFocusListener("이름") exactly once.
                            if (it.isFocused) {
                                hadFocus.value = true
                            } else if (hadFocus.value) {
                                hadFocus.value = false
                                freeFocusListener(fieldName)
                            }
                        }
                        .onFocusChanged { isFocused.value = it.isFocused },
                    textStyle = AppTypography.body2.copy(color = TextPrimary),
                    keyboardOptions = keyboardOptions,
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        if (value.text.isEmpty()) {
                            // The placeholder is drawn before innerTextField, so it sits beneath
                            // the text layer and appears only while the value is empty.
                            StyledText(
                                text = placeholder,
                                style = AppTypography.body2.copy(color = TextSecondary)
                            )
                        }
                        innerTextField()
                    }
                )
            }
        }

        // The message needs all three conditions together. Typing a single character hides it,
        // even while the error flag stays true.
        if (value.text.isEmpty() && errorMessage.isNotEmpty() && isError) {
            Row(modifier = Modifier.padding(top = 6.dp)) {
                // The 78dp start offset equals the label width, which lines the message up with
                // the left edge of the input box.
                Spacer(modifier = Modifier.padding(start = 78.dp))
                StyledText(
                    text = errorMessage,
                    style = AppTypography.caption1.copy(color = ErrorRed)
                )
            }
        }
    }
}
