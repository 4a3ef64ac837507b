/*
 * Composes the review-writing section, which slides in from below when visible becomes true: a
 * title row, a bordered 160dp input box with a live character counter, then either a photo list or
 * a divider, a review summary and bottom spacing. Text, length and the focus requester live in
 * remembered state inside the animated content, seeded from beforeReviewText.
 * ReviewTextChangeHandler updates text and length together and reports each change upward. Focus
 * is released and the keyboard hidden by tapping the box (ClearFocusAction), by the done key
 * (LaunchInputJob), and by effects keyed on submitted and on the field's own focus state.
 */
package app.ratingbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.noRippleClickable
import app.model.response.ReviewAdditionalInfoData
import app.photopicker.MediaStoreImage
import px.BrandColors
import app.ui.compose.StyledText
import app.ui.typography.bdsTypography
import com.zenvarel.app.page.review_write_act.ReviewWriteActivity

/**
 * reviewType WRITE shows the photo list, and any other value, null included, shows a divider
 * instead. beforeReviewText only seeds the field: the state is remembered without a key, so later
 * changes to the argument do not reset the text.
 */
@Composable
fun ReviewWriteContent(
    visible: Boolean,
    userName: String,
    dataBean: ReviewAdditionalInfoData.DataBean?,
    showSizeInfo: Boolean,
    submitted: Boolean,
    photoSelectedList: List<MediaStoreImage>,
    onClickPhotoSelectListener: (List<MediaStoreImage>) -> Unit,
    onClickPhotoDeleteListener: (MediaStoreImage) -> Unit,
    beforeReviewText: String,
    clearFocusListener: () -> Unit,
    onChangeReviewTextListener: (String) -> Unit,
    showToastListener: (String) -> Unit,
    reviewType: ReviewWriteActivity.ReviewType?,
) {
    // The slide offset is the content's full height, so the block enters from just below its own
    // bounds over 600 ms. No exit transition is given, so the AnimatedVisibility default applies.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(animationSpec = tween(600)) { it }
    ) {
        // This state lives inside the animated content, so it is created when the content first
        // appears. Once the content is removed after hiding, showing it again reseeds the state
        // from beforeReviewText.
        val reviewTextState =
            remember { mutableStateOf(TextFieldValue(beforeReviewText)) }
        // Kept apart from the text for the counter to read. ReviewTextChangeHandler sets it in the
        // same call as the text, so the two stay equal.
        val reviewTextLengthState =
            remember { mutableStateOf(beforeReviewText.length) }
        // Held in state so the click handler, the done action and both effects reach the same
        // instance that the text field registers through focusRequester.
        val focusRequesterState = remember { mutableStateOf(FocusRequester()) }
        val scope = rememberCoroutineScope()
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        val interactionSource = remember { MutableInteractionSource() }
        // Driven by the interaction source passed to BasicTextField, so it flips whenever the
        // field itself gains or loses focus. It sets the border color and keys the effect below.
        val isFocused by interactionSource.collectIsFocusedAsState()

        // Runs on first composition and again whenever submitted changes, but acts only when it is
        // true. It frees focus and hides the keyboard, then lets the caller clear focus its own
        // way.
        LaunchedEffect(submitted) {
            if (submitted) {
                focusRequesterState.value.freeFocus()
                keyboardController?.hide()
                clearFocusListener()
            }
        }

        // On gaining focus the cursor moves to the end: text of length 42 gets selection 42..42,
        // so tapping into existing text resumes typing after it. It also runs once at start with
        // false, which frees focus and hides the keyboard.
        LaunchedEffect(isFocused) {
            if (isFocused) {
                reviewTextState.value = reviewTextState.value.copy(
                    selection = TextRange(reviewTextState.value.text.length)
                )
            } else {
                focusRequesterState.value.freeFocus()
                keyboardController?.hide()
            }
        }

        // Counter color: highlighted below the 30 character minimum and at the 1,000 character maximum
        val lengthColor = when {
            // The cases are checked in order, so empty text stays gray even though it is under 30.
            // For example, 0 gives gray, 12 gives red, 500 gives gray and 1000 gives warning.
            // Input that passes through the handler never exceeds 1000 characters.
            reviewTextState.value.text.isEmpty() -> BrandColors.Gray
            reviewTextState.value.text.length < 30 -> BrandColors.Red
            reviewTextState.value.text.length >= 1000 -> BrandColors.Warning
            else -> BrandColors.Gray
        }

        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                StyledText(
                    text = "어떤 점이 좋았나요?",
                    modifier = Modifier.padding(start = 0.dp, top = 19.dp, end = 0.dp, bottom = 13.dp),
                    style = bdsTypography.title.copy(color = BrandColors.TitleText)
                )
                StyledText(
                    text = "(최소 30자)",
                    modifier = Modifier.padding(start = 4.dp, top = 8.dp).align(Alignment.CenterVertically),
                    style = bdsTypography.caption.copy(color = BrandColors.HintText)
                )
            }
            // Modifier order sets the layout. The background covers the full width including the
            // padding, the border is drawn inside the 16dp horizontal inset, and the box is 160dp
            // tall. A click on the box runs ClearFocusAction.
            ConstraintLayout(
                modifier = Modifier
                    .background(BrandColors.InputBackground)
                    .padding(horizontal = 16.dp)
                    .border(
                        1.5.dp,
                        if (isFocused) BrandColors.FocusedBorder else BrandColors.UnfocusedBorder,
                        RoundedCornerShape(12.dp)
                    )
                    .height(160.dp)
                    .noRippleClickable(onClick = ClearFocusAction(focusRequesterState, keyboardController))
            ) {
                // The field sits between the parent's start and the counter's start and is
                // centered vertically. The counter is pinned to the bottom end.
                val (textField, counter) = createRefs()
                // A new handler and done action are built on each recomposition. They only hold
                // references to the remembered state objects, so every edit lands in the same
                // state.
                BasicTextField(
                    value = reviewTextState.value,
                    onValueChange = ReviewTextChangeHandler(
                        showToastListener,
                        onChangeReviewTextListener,
                        reviewTextState,
                        reviewTextLengthState
                    ),
                    modifier = Modifier
                        .constrainAs(textField, ConstrainLayoutAction(counter))
                        .focusRequester(focusRequesterState.value),
                    keyboardActions = KeyboardActions(
                        onDone = LaunchInputJob(scope, focusManager, keyboardController, focusRequesterState)
                    ),
                    interactionSource = interactionSource
                )
                // Shows the stored length rather than recounting the text. It starts at
                // beforeReviewText.length and is then updated by the handler.
                StyledText(
                    text = reviewTextLengthState.value.toString(),
                    modifier = Modifier.constrainAs(counter) {
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                    style = bdsTypography.caption.copy(color = lengthColor)
                )
            }
            // The list is passed as a new mutable copy, so changes made to it there do not affect
            // photoSelectedList.
            if (reviewType == ReviewWriteActivity.ReviewType.WRITE) {
                showPhotoList(
                    onClickPhotoSelectListener,
                    photoSelectedList.toMutableList(),
                    onClickPhotoDeleteListener
                )
            } else {
                HorizontalDivider(
                    modifier = Modifier.padding(top = 24.dp),
                    thickness = 8.dp,
                    color = BrandColors.Divider
                )
            }

            // When dataBean is null, ReviewSummary receives null.
            ReviewSummary(dataBean?.pointBenefits)
            Spacer(modifier = Modifier.height(50.dp))
        }
    }
}
