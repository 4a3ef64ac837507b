/*
 * Wraps QAWriteTextField as a lazy-list item. The item keeps no text of its own: it passes the
 * given value in and hands each edit out through onValueChange.
 */
package com.zenvarel.app.page.product_frag.qa_write

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import app.qa.ui.QAWriteTextField

// QA 작성 입력 필드 아이템
internal class QAWriteTextFieldItem(
    private val value: TextFieldValue,
    private val onValueChange: (TextFieldValue) -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        QAWriteTextField(
            inputText = value,
            onTextChange = onValueChange
        )
    }
}
