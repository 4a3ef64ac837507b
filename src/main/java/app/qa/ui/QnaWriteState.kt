package app.qa.ui

import androidx.compose.ui.text.input.TextFieldValue
import app.model.response.QnAListDataWithTotalCount.DataBean.InquiryTypesData
import core.base.ObservableState2
import core.base.ViewState

/**
 * qnaTypeId is a String, like the InquiryTypesData ids the type sheet compares selectedId against.
 */
internal data class QnaWriteState(
    val inputText: ObservableState2<TextFieldValue>,     // 본문 문의
    val isSecret: ObservableState2<Boolean>,           // 비밀글 설정 여부
    val qnaTypeId: ObservableState2<String?>,   // 1:1 문의 유형 ID
    val qnaTypeList: ObservableState2<ArrayList<InquiryTypesData>>,    // 1:1 문의 유형 리스트
) : ViewState
