package app.obnovio

import app.model.response.MenuItemData
import core.base.ViewEvent

sealed class InquiryEvent : ViewEvent {

    // 1. 데이터 입력 이벤트
    sealed class InquiryInput : InquiryEvent() {
        // 문의 내용 텍스트 변경
        data class InquiryText(val inquiryText: String) : InquiryInput()

        // 상품 데이터
        data class ProductData(val productData: MenuItemData.OptionGroup) : InquiryInput()
    }

    // 2. 버튼 클릭 이벤트
    sealed class ButtonClick : InquiryEvent() {

        // "비밀글 문의" 버튼 클릭
        object PrivateInquiryButtonClick : ButtonClick()

        // "내가 한 문의" 체크박스 클릭
        object MyInquiryCheckBoxClick : ButtonClick()

        // "상품 문의" 버튼 클릭
        object ProductInquiryButtonClick : ButtonClick()

        // 비로그인 상태에서 문의 입력란 클릭
        object InquiryLoginClick : ButtonClick()

        // 문의 작성 클릭
        object WriteInquiryClick : ButtonClick()

        // QnA 아이템 클릭
        data class QnaItemClick(val qnaId: String, val userId: String) : ButtonClick()
    }

    object UserActionStarted : InquiryEvent()

    // 3. 삭제 관련 이벤트
    sealed class QnaDelete : InquiryEvent() {
        // 문의 삭제 다이얼로그 표시
        data class QnaDeleteDialog(val qnaItemId: String) : QnaDelete()
    }

    // 4. 다이얼로그 이벤트
    sealed class Dialog2 : InquiryEvent() {
        // 다이얼로그 닫기
        object DialogDismiss : Dialog2()
    }
}
