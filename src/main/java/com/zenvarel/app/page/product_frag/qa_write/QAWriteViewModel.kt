/*
 * Holds the product inquiry form and turns each event into a state update, a dialog effect or a
 * submit coroutine. Field actions write the type, secret flag and text into QnaWriteState.
 * BackAction reads the type and text to pick which dialog effect to send. CloseAction snapshots
 * the product and form values and launches PostProductsInquiryCoroutine. loadData requests inquiry
 * data with a query whose type parameter is all.
 */
package com.zenvarel.app.page.product_frag.qa_write

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.inquiry.data.ShopApi
import app.mvi.FragmentEventViewModel
import app.product.ProductInfo
import app.qa.ui.QnaWriteState
import app.qa.ui.requestGetProductsInquiries
import app.search.ProductQuery
import core.base.ViewEvent
import core.base.ViewState
import kotlinx.coroutines.launch

class QAWriteViewModel(
    val productInfo: ProductInfo,
    val shopApi: ShopApi
) : FragmentEventViewModel() {

    override fun isComposeViewModel(): Boolean = true

    internal val state: QnaWriteState get() = state()

    val uiEffect = effect<QAWriteEffect>()

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is QAWriteAction.FieldAction.QAType -> {
                state.qnaTypeId sendState { event.qnaTypeId }
            }

            is QAWriteAction.FieldAction.SecretCheckBox -> {
                state.isSecret sendState { event.isSelected }
            }

            is QAWriteAction.FieldAction.InputText -> {
                // Text longer than 500 characters is rejected whole and the previous value stays,
                // so a paste that would make 501 characters is dropped, not cut down to 500.
                if (event.text.text.length > 500) return
                state.inputText sendState { event.text }
            }

            is QAWriteAction.ButtonAction.BackAction -> {
                // The checks run in order: a missing type is reported first, then blank text, and
                // only when both pass is the two-button confirm dialog sent. For example, type "3"
                // with text "   " gives the content prompt.
                val typeId = state.qnaTypeId.value()
                val inputText = state.inputText.value().text

                sendEffect {
                    when {
                        typeId == null -> QAWriteEffect.ShowButtonDialog(
                            title = "문의 유형을 선택해 주세요.",
                            subText = null,
                            isTwoButton = false
                        )

                        inputText.isBlank() -> QAWriteEffect.ShowButtonDialog(
                            title = "문의 내용을 입력해 주세요.",
                            subText = null,
                            isTwoButton = false
                        )

                        else -> QAWriteEffect.ShowButtonDialog(
                            title = "상품 문의를 등록 하시겠어요?",
                            subText = "작성한 문의는 마이셀피 > 매장 문의•답변에서\n확인할 수 있어요.",
                            isTwoButton = true
                        )
                    }
                }
            }

            is QAWriteAction.ButtonAction.CloseAction -> {
                // The values are read before launch, so the coroutine posts what the form held
                // when the event arrived.
                val productNo = productInfo.productNo
                val productThumbUriStr = productInfo.productThumbnailUrl
                val productName = productInfo.productName
                val qnaText = state.inputText.value().text
                val qnaSecret = state.isSecret.value()
                val qnaType = state.qnaTypeId.value()

                // A null thumbnail, type id or product name is sent as an empty string through
                // orEmpty.
                viewModelScope.launch {
                    PostProductsInquiryCoroutine(
                        heldViewModel = this@QAWriteViewModel,
                        productNo = productNo,
                        inquiryContent = qnaText,
                        isSecret = qnaSecret,
                        productThumbnailUrl = productThumbUriStr.orEmpty(),
                        inquiryTypeId = qnaType.orEmpty(),
                        productName = productName.orEmpty()
                    ).run(this)
                }
            }

            else -> {}
        }
    }

    // 초기 상태 반환
    override fun initialState(): ViewState {
        // The form starts with empty text, marked secret, with no type selected and an empty type
        // list.
        return QnaWriteState(
            inputText = mutableBrandiStateOf(TextFieldValue()),
            isSecret = mutableBrandiStateOf(true),
            qnaTypeId = mutableBrandiStateOf(null),
            qnaTypeList = mutableBrandiStateOf(arrayListOf())
        )
    }

    override fun loadData() {
        val query = ProductQuery().apply { addParam("type", "all") }

        viewModelScope.launch {
            requestGetProductsInquiries(query)
        }
    }
}
