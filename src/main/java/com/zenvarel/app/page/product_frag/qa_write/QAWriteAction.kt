/*
 * Events the write screen sends to its view model. Field edits carry the new value, and button
 * presses are stateless singleton objects.
 */
package com.zenvarel.app.page.product_frag.qa_write

import core.base.ViewEvent
import androidx.compose.ui.text.input.TextFieldValue

sealed class QAWriteAction : ViewEvent {
    sealed class FieldAction : QAWriteAction() {
        data class InputText(val text: TextFieldValue) : FieldAction()
        /**
         * QAWriteNavigator sends this with the id chosen in the inquiry type dialog.
         */
        data class QAType(val qnaTypeId: String) : FieldAction()
        data class SecretCheckBox(val isSelected: Boolean) : FieldAction()
    }

    sealed class ButtonAction : QAWriteAction() {
        object BackAction : ButtonAction()
        object CloseAction : ButtonAction()
    }
}
