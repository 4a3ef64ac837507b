package app.ratingbar

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ReviewTextChangeHandler(
    private val showToastListener: (String) -> Unit,
    private val onChangeReviewTextListener: (String) -> Unit,
    private val reviewTextState: MutableState<TextFieldValue>,
    private val reviewTextLengthState: MutableState<Int>,
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        // Over 1000 characters, the text is cut to its first 1000. For example, 990 plus a
        // 20-character paste keeps 1000. The parent receives the cut text and a toast is shown.
        if (it.text.length > 1000) {
            var subString = it.text.substring(0, 1000)
            // The new TextFieldValue does not keep the previous selection.
            reviewTextState.value = TextFieldValue(subString)
            reviewTextLengthState.value = reviewTextState.value.text.length
            onChangeReviewTextListener(reviewTextState.value.text)
            showToastListener("최대 1,000자까지 작성 가능합니다.")
        } else {
            reviewTextState.value = it
            reviewTextLengthState.value = reviewTextState.value.text.length
            onChangeReviewTextListener(reviewTextState.value.text)
        }
    }
}
