package com.zenvarel.app.page.product_frag.qa_write

import core.base.ViewEvent
import input.InputValue

/**
 * FieldAction carries form input; both ButtonAction cases have no payload and are singletons.
 */
sealed class QAWriteAction : ViewEvent {
    sealed class FieldAction : QAWriteAction() {
        data class InputText(val text: InputValue) : FieldAction()
        /**
         * Holds the id the type dialog returns under "qnaTypeId".
         */
        data class QAType(val qnaTypeId: String) : FieldAction()
        data class SecretCheckBox(val isSelected: Boolean) : FieldAction()
    }

    sealed class ButtonAction : QAWriteAction() {
        object BackAction : ButtonAction()
        object CloseAction : ButtonAction()
    }
}
