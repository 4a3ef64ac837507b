/*
 * Immutable UI state for a checkout personal-code input; callers make a new state by copying it
 * with changed fields.
 */
package app.checkout.state

import androidx.compose.ui.text.input.TextFieldValue
import app.model.response.OrderTemporaryData

data class PersonalCodeState(
    val personalCode: TextFieldValue = TextFieldValue(),
    val isApply: Boolean = false,
    val warningMessage: String = REQUEST_SERVICE_EXPLAIN,
    val isAgreeVisibility: Boolean = false,
    val personalCodeUrl: String = "",
    val textKeyList: List<OrderTemporaryData.TextKeyBean> = emptyList(),
    val isFocus: Boolean = false,
    val personalCodeCheck: Int = 1,
) {
    companion object {
        /**
         * Default for warningMessage, so a fresh state shows this prompt asking for the
         * recipient's delivery details until another message replaces it.
         */
        const val REQUEST_SERVICE_EXPLAIN: String = "상품을 받는분(배송지)의 정보를 입력해 주세요."
    }
}
