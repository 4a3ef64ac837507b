/*
 * Shows the inquiry-type dropdown and finds the selected type's display name by matching
 * selectedTypeId against the ids in the given list.
 */
package com.zenvarel.app.page.product_frag.qa_write

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.model.response.QnAListDataWithTotalCount
import app.qa.ui.DropdownField
import com.zenvarel.R

// 문의 유형 선택 아이템
internal class QnaTypeItem(
    private val inquiryTypes: ArrayList<QnAListDataWithTotalCount.DataBean.InquiryTypesData>,
    private val selectedTypeId: String?,
    private val onClick: () -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        // If no entry's id matches, selected is null and selectedText becomes an empty string. A
        // click only calls onClick and does not change the selection here.
        val selected = inquiryTypes.find { it.id == selectedTypeId }
        DropdownField(
            label = selectedTypeId,
            placeholder = stringResource(R.string.select_qna_type),
            selectedText = selected?.name.orEmpty(),
            onClickListener = onClick
        )
    }
}
