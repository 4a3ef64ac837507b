/*
 * Holds the product Q&A screen state and turns UI events into state changes, repository calls and
 * one-shot effects. State lives in an InquiryState read through uiState, while navigation and
 * dialogs go out through uiEffect. Q&A pages of 30 load either as a first page or as a follow-up
 * keyed by the last loaded item's id. Each page is filtered to "self" or "all" by the my-inquiry
 * flag. Deleting an inquiry, toggling that flag and the user-action event all call onRefresh.
 */
package app.obnovio

import androidx.lifecycle.viewModelScope
import app.inquiry.data.ShopApi
import app.model.response.QnAListData
import app.model.ApiResult
import app.mvi.FragmentEventViewModel
import app.search.ProductQuery
import core.base.ViewEvent
import core.base.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ObnoVioViewModel(
    val productCode: String,
    val isCompact: Boolean,
    val repository: ShopApi
) : FragmentEventViewModel() {

    override fun isComposeViewModel() = true

    val uiState = state<InquiryState>()

    val uiEffect: Flow<QaIntent> = effect()

    /**
     * Starts with empty text, no product, a count of 0, an empty list, and both flags off.
     */
    override fun initialState(): ViewState = InquiryState(
        inquiryText = mutableBrandiStateOf(""),
        productData = mutableBrandiStateOf(null),
        qnaTotalCount = mutableBrandiStateOf(0),
        qnaList = mutableBrandiStateListOf(),
        isMyInquiry = mutableBrandiStateOf(false),
        isSecret = mutableBrandiStateOf(false)
    )

    /**
     * Only an exact count counts as empty: 1 in compact mode and 3 otherwise. Any other count, 0
     * included, is not empty.
     */
    override fun isEmpty(count: Int): Boolean = if (isCompact) count == 1 else count == 3

    override fun initialData() {
        // An empty list makes the next loadData take its first-page branch.
        uiState.qnaList sendState { emptyList() }
    }

    override fun loadData() {
        // An empty list asks for the first page with the total count. A non-empty list fetches the
        // page after its last item.
        if (uiState.qnaList.value().isEmpty()) {
            val query = ProductQuery().apply {
                setIntParam(30, "limit")
                setOffset(0)
                addParam(
                    "type",
                    if (uiState.isMyInquiry.value()) "self" else "all"
                )
            }
            viewModelScope.launch {
                requestQnaListWithTotalCount(query)
            }
        } else {
            requestGetProductsInquiries()
        }
    }

    fun requestDeleteProductsInquiries(productId: String) {
        viewModelScope.launch {
            // The product code and the item id go to the repository, and the result flow is
            // collected below.
            val result = repository.changePassword(productCode, productId)

            result.dialogLoading().systemError().collectLatest {
                when (it) {
                    is ApiResult.Success<*> -> {
                        // After a success the user sees a one-button confirmation, and then the
                        // list is refreshed.
                        sendEffect { QaIntent.QaDialogIntent.OneButtonDialog("삭제되었습니다.") }
                        onRefresh()
                    }

                    is ApiResult.Error -> setErrorState(it)
                }
            }
        }
    }

    fun requestGetProductsInquiries() {
        viewModelScope.launch {
            val query = ProductQuery().apply {
                // Pages use the last loaded id as a cursor. If the list ends with id "q42", the
                // query sends last-id=q42 with limit 30. An empty list falls back to offset 0.
                val lastId = uiState.qnaList.value().lastOrNull()?.id
                if (lastId == null) setOffset(0) else addParam("last-id", lastId)
                setLimit(30)
                addParam(
                    "type",
                    if (uiState.isMyInquiry.value()) "self" else "all"
                )
            }

            val result = repository.updateProfile(productCode, query.params)
            result.systemError().loading().collectLatest {
                when (it) {
                    is ApiResult.Success<*> -> {
                        val list = (it.data as QnAListData?)?.let { data -> QnAListData.prepareAnswers(data.data) }
                        // Appends only when the parsed list is non-null. A null or undecodable
                        // response leaves the list unchanged.
                        if (!arrayOf<Any?>(list).contains(null)) {
                            uiState.qnaList sendState { it + list!! }
                        }

                        // 더 보기 버튼 상태 설정
                        val enableLoadMore = isCompact && (list?.size ?: 0) >= 30
                        enableMoreToLoad(enableLoadMore)
                    }

                    is ApiResult.Error -> setErrorState(it)
                }
            }
        }
    }

    override fun handleEvents(event: ViewEvent) {

        when (event) {

            // 상품문의 버튼 클릭
            is InquiryEvent.ButtonClick.ProductInquiryButtonClick -> {
                // Guests are sent to the product intent. Empty inquiry text opens the confirm
                // dialog, and any other text triggers the loading effect.
                if (isGuest) {
                    sendEffect { QaIntent.QaProductIntent.QaProductIntentObject }
                } else if (uiState.inquiryText.value().isEmpty()) {
                    sendEffect { QaIntent.QaDialogIntent.InquiryConfirmDialog() }
                } else {
                    sendEffect { QaIntent.QaLoadingIntent.QaLoadingIntentObject }
                }
            }

            // 문의작성 버튼 클릭
            is InquiryEvent.ButtonClick.WriteInquiryClick -> {
                sendEffect { QaIntent.QaProductIntent.ObnoVioList(productCode) }
            }

            // 로그인 클릭
            is InquiryEvent.ButtonClick.InquiryLoginClick -> {
                if (!isGuest) {
                    // For a signed-in user this returns from handleEvents without sending
                    // anything.
                    return
                }
                sendEffect { QaIntent.QaProductIntent.QaProductIntentObject }
            }

            // 나의 문의만 보기 클릭
            is InquiryEvent.ButtonClick.MyInquiryCheckBoxClick -> {
                if (isGuest) {
                    sendEffect { QaIntent.QaProductIntent.QaProductIntentObject }
                } else {
                    // Flipping the flag before onRefresh means the next query asks for "self"
                    // instead of "all", or the reverse.
                    val isMyInquiry = !uiState.isMyInquiry.value()
                    uiState.isMyInquiry sendState { isMyInquiry }
                    onRefresh()
                }
            }

            // 비밀글 클릭
            is InquiryEvent.ButtonClick.PrivateInquiryButtonClick -> {
                uiState.isSecret sendState { !it }
            }

            // 항목 클릭
            is InquiryEvent.ButtonClick.QnaItemClick -> {
                if (!isGuest) {
                    viewModelScope.launch {
                        requestGetReportReasons(event.qnaId, event.userId)
                    }
                } else {
                    sendEffect { QaIntent.QaProductIntent.QaProductIntentObject }
                }
            }

            is InquiryEvent.InquiryInput.InquiryText -> {
                uiState.inquiryText sendState { event.inquiryText }
            }

            is InquiryEvent.Dialog2.DialogDismiss -> {

                // The text and secret flag are read now, before launching. Nothing is posted
                // unless product data has been set, and a null product id falls back to
                // productCode.
                val content = uiState.inquiryText.value()
                uiState.productData.value()?.let { item ->
                    val productId = item.id ?: productCode
                    val isSecret = uiState.isSecret.value()
                    viewModelScope.launch {
                        requestPostProductsInquiries(productId, content, isSecret, item)
                    }
                }
            }

            is InquiryEvent.QnaDelete.QnaDeleteDialog -> {
                sendEffect { QaIntent.QaDialogIntent.QnaDeleteDialog(event.qnaItemId) }
            }

            is InquiryEvent.InquiryInput.ProductData -> {
                uiState.productData sendState { event.productData }
            }

            is InquiryEvent.UserActionStarted -> {
                // A user-action event only reloads the list.
                onRefresh()
            }
        }
    }

}
