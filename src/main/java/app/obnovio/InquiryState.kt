/*
 * Bundles the observable values the inquiry section reads: draft text, chosen option group, Q&A
 * total and list, and both checkbox flags. The composables shown only read these values.
 */
package app.obnovio

import app.model.response.MenuItemData
import app.model.response.QnAListData
import core.base.ListStateHolder
import core.base.ObservableState2
import core.base.ViewState

data class InquiryState(
    val inquiryText: ObservableState2<String>,
    val productData: ObservableState2<MenuItemData.OptionGroup?>,

    // 상품 문의 관련
    val qnaTotalCount: ObservableState2<Int>,
    val qnaList: ListStateHolder<QnAListData.DataBean>,

    // "내가 한 문의" 체크박스
    val isMyInquiry: ObservableState2<Boolean>,

    // 비밀글 문의 체크박스
    val isSecret: ObservableState2<Boolean>
) : ViewState
