/*
 * Renders a bottom-sheet form where the user types a coupon code and submits it through
 * onClickRegisterButton, showing registerError as a red field border and a caption line. The sheet
 * state drives focus: when modalBottomSheetValue becomes Expanded, the field is focused and the
 * keyboard shown, and any other value clears the error in the view model and resets the text.
 * Errors flow one way, from the caller's registerError into the UI, while the view model receives
 * events to close the sheet, clear the error and report focus. The Divider at the bottom is the
 * scroll target that keeps the input above the keyboard.
 */
package app.compose.coupon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import colors.AppColors
import com.zenvarel.R
import com.zenvarel.app.page.point_frag.coupon.CouponEvent
import components.AppButton
import components.AppText
import components.AppTextField
import couponregister.CouponRegisterState
import insets.insetsPadding
import kotlinx.coroutines.launch
import modifiers.clickableWithoutRipple
import typography.AppTypography
import viewmodel.CouponViewModel

/**
 * All typed text stays in local state, so the caller sees the code only when it is submitted by
 * the button or the keyboard Done action.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun CouponRegisterBottomModal(
    modalBottomSheetValue: ModalBottomSheetValue,
    registerError: CouponRegisterState.Error?,
    viewModel: CouponViewModel,
    onClickRegisterButton: (String) -> Unit,
) {
    // Holds the typed code across recompositions; the sheet-closing effect and the trailing clear
    // icon both reset it, so text does not carry over between openings.
    val textState = remember { mutableStateOf(TextFieldValue()) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // Focus the input when the sheet opens, reset it when the sheet closes
    LaunchedEffect(modalBottomSheetValue) {
        // The effect is keyed on modalBottomSheetValue, so it reruns only when that value changes,
        // for example Hidden to Expanded, and not on every recomposition.
        if (modalBottomSheetValue == ModalBottomSheetValue.Expanded) {
            focusRequester.requestFocus()
            keyboardController?.show()
        } else {
            // Any value other than Expanded, including HalfExpanded, takes this branch, so the
            // error is cleared and the field emptied.
            viewModel.sendEvent(CouponEvent.ClearError)
            textState.value = TextFieldValue()
        }
    }

    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // A state copy of registerError lets the focus effect below read the latest error without
    // using registerError as one of its keys.
    val errorState = remember { mutableStateOf(registerError) }

    // Reruns on each focus change, but only gaining focus sends InputFocused, passing whatever
    // error errorState holds at that moment.
    LaunchedEffect(isFocused) {
        if (isFocused) {
            coroutineScope.launch {
                viewModel.sendEvent(CouponEvent.InputFocused(errorState.value))
            }
        }
    }

    // Copies each new registerError from the caller into errorState, so the focus effect sees it.
    LaunchedEffect(registerError) {
        errorState.value = registerError
    }

    val typography = AppTypography.Default

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.Background)
            .insetsPadding()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp)
        ) {
            AppText(
                text = "\ucfe0\ud3f0 \ub4f1\ub85d\ud558\uae30",
                modifier = Modifier.weight(1f),
                style = typography.title.copy(color = AppColors.Title, fontWeight = FontWeight.Bold),
            )
            Image(
                painter = painterResource(R.drawable.ic_close_line_r),
                contentDescription = "\ub2eb\uae30",
                modifier = Modifier
                    .clickableWithoutRipple {
                        // Closing goes through the view model rather than local state; the reset
                        // effect above runs only once the new value comes back in as
                        // modalBottomSheetValue.
                        viewModel.sendEvent(CouponEvent.ChangeBottomSheetValue(ModalBottomSheetValue.Hidden))
                    }
                    .padding(end = 16.dp),
                colorFilter = ColorFilter.tint(AppColors.CloseIcon),
            )
        }

        Row(
            modifier = Modifier
                .padding(start = 23.dp, top = 28.dp)
                .height(46.dp)
        ) {
            AppTextField(
                value = textState.value,
                onValueChange = {
                    textState.value = it
                    if (registerError != null) {
                        // Typing after a failed attempt asks the view model to clear the error;
                        // once the caller passes a null registerError, the border returns to
                        // normal and the button can enable again.
                        viewModel.sendEvent(CouponEvent.ClearError)
                    }
                },
                fontWeight = FontWeight.Bold,
                placeholder = "\ucfe0\ud3f0\ucf54\ub4dc\ub97c \uc785\ub825\ud574 \uc8fc\uc138\uc694",
                placeholderColor = Color(0xFFD3D7DF),
                modifier = Modifier
                    .height(46.dp)
                    .weight(1f)
                    .onFocusChanged { event ->
                        // Keep the input above the keyboard
                        if (event.isFocused) {
                            // bringIntoView is a suspend call, so it runs in the remembered scope;
                            // it targets the Divider below the field, which pulls the field and
                            // button up with it.
                            coroutineScope.launch {
                                bringIntoViewRequester.bringIntoView()
                            }
                        }
                    }
                    .focusRequester(focusRequester),
                textStyle = typography.body.copy(color = AppColors.Title),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = {
                        coroutineScope.launch {
                            // Done dismisses focus and keyboard in every case but submits only
                            // non-empty text, so an empty field just closes the keyboard.
                            focusManager.clearFocus()
                            keyboardController?.hide()
                        }
                        if (textState.value.text.isNotEmpty()) {
                            onClickRegisterButton(textState.value.text)
                        }
                    },
                    onPrevious = {
                        coroutineScope.launch {
                            // The Previous action only dismisses focus and keyboard and never
                            // submits.
                            focusManager.clearFocus()
                            keyboardController?.hide()
                        }
                    },
                ),
                interactionSource = interactionSource,
                border = BorderStroke(
                    1.5.dp,
                    if (registerError == null) Color(0xFFF2F4F7) else AppColors.Error,
                ),
                shape = RoundedCornerShape(8.dp),
                trailingIcon = {
                    if (textState.value.text.isNotEmpty()) {
                        // The clear icon shows only while there is text; tapping it empties the
                        // field but sends no ClearError, so an existing error stays visible.
                        Image(
                            painter = painterResource(R.drawable.ic_cancel),
                            contentDescription = "",
                            modifier = Modifier
                                .clickableWithoutRipple { textState.value = TextFieldValue() }
                                .padding(end = 14.dp),
                        )
                    }
                },
            )

            // The button is enabled only when there is text and no error; for example, text "ABC"
            // with a pending error keeps it disabled until typing clears the error.
            AppButton(
                onClick = {
                    if (textState.value.text.isNotEmpty()) {
                        onClickRegisterButton(textState.value.text)
                        // With force = false, a focused element that refuses to give up focus
                        // keeps it, while the keyboard is still asked to hide.
                        focusManager.clearFocus(force = false)
                        keyboardController?.hide()
                    }
                },
                modifier = Modifier
                    .padding(start = 8.dp, end = 23.dp)
                    .height(46.dp),
                enabled = textState.value.text.isNotEmpty() && registerError == null,
                shape = RoundedCornerShape(8.dp),
                backgroundColor = AppColors.ButtonBackground,
                content = {
                    AppText(text = "\ub4f1\ub85d")
                },
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 23.dp, top = 6.dp)
        ) {
            // With no error, the caption gets an empty string instead of being removed from the
            // layout.
            AppText(
                text = registerError?.message() ?: "",
                style = typography.caption.copy(color = AppColors.Error),
            )
        }

        // Painted in the background color, the Divider works as a 36dp spacer plus insets, and it
        // carries the bringIntoViewRequester so bringing it into view lifts the input row above
        // the keyboard.
        Divider(
            modifier = Modifier
                .bringIntoViewRequester(bringIntoViewRequester)
                .insetsPadding(),
            color = AppColors.Background,
            thickness = 36.dp,
        )
    }
}
