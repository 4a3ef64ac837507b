/*
 * Strips every non-digit character from the edited text and forwards a fresh TextFieldValue
 * holding only those digits to the wrapped callback.
 */
package order.discount

import androidx.compose.ui.text.input.TextFieldValue

/**
 * 입력된 문자열에서 숫자만 추출하는 필터
 */
class DigitsOnlyFilter(val onDigitsChanged: (TextFieldValue) -> Unit) :
    ((TextFieldValue) -> Unit) {

    override fun invoke(_newValue: TextFieldValue) {
        val text = _newValue.text
        val digits = text.filter { it.isDigit() }

        val append = TextFieldValue(digits)

        onDigitsChanged(append)
    }
}
