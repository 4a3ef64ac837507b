package app.obnovio

import androidx.lifecycle.viewModelScope
import app.inquiry.data.ShopApi
import app.model.response.MenuItemData
import app.model.ApiResult
import app.mvi.FragmentEventViewModel
import app.search.ProductQuery
import core.base.ViewEvent
import core.base.ObservableState2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ObnoVioViewModel(
    private val productCode: String,
    private val isCompact: Boolean,
    val repository: ShopApi
) : FragmentEventViewModel() {

    override val isComposeViewModel = true

    val uiState = state() as InquiryState

    val uiEffect: Flow<QaIntent> = effect()

    override fun initialState(): ObservableState2 = InquiryState(
        inquiryText = mutableBrandiStateOf(""),
        productData = mutableBrandiStateOf(null),
        inquiryCount = mutableBrandiStateOf(0),
        qnaList = mutableBrandiStateListOf(),
        isMyInquiry = mutableBrandiStateOf(false),
        isSecret = mutableBrandiStateOf(false)
    )

    /**
     * Exactly 1 (compact) or 3 (full) counts as empty; any other count, zero included, does not.
     */
    override fun isEmpty(count: Int): Boolean = if (isCompact) count == 1 else count == 3

    override fun initialData() {
        sendState(uiState.qnaList) { emptyList() }
    }

    /**
     * An empty list fetches the first page of 30 at offset 0 together with the total count;
     * otherwise the next page is requested and appended.
     */
    override fun loadData() {
        if (value(uiState.qnaList).isEmpty()) {
            val query = ProductQuery().apply {
                addIntParam(30, "limit")
                setOffset(0)
                addParam(
                    "type",
                    if (value(uiState.isMyInquiry)) "self" else "all"
                )
            }
            viewModelScope.launch {
                RequestQnaListWithTotalCount(this@ObnoVioViewModel, query)
            }
        } else {
            requestGetProductsInquiries()
        }
    }

    fun requestDeleteProductsInquiries(productId: String) {
        viewModelScope.launch {
            val result = repository.changePassword(productCode, productId)

            systemError(dialogLoading(result)).collectLatest {
                when (it) {
                    is ApiResult.Success<*> -> {
                        // A successful delete shows the message and then calls onRefresh.
                        sendEffect { QaDialogIntent.ShowDeleted("삭제되었습니다.") }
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
                // Cursor paging: the last loaded id marks where the next page starts; with no
                // items it falls back to offset 0.
                val lastId = value(uiState.qnaList)?.lastOrNull()?.id
                if (lastId == null) setOffset(0) else setQuery(lastId)
                setLimit(30)
                addParam(
                    "type",
                    if (value(uiState.isMyInquiry)) "self" else "all"
                )
            }

            val result = repository.updateProfile(productCode, query.params)
            loading(systemError(result)).collectLatest {
                when (it) {
                    is ApiResult.Success<*> -> {
                        val list = (it.data as MenuItemData?)?.let { data -> MenuItemData.prepareAnswers(data.data) }
                        // Wrapping list in an array makes this true only for a non-null list, so
                        // list!! cannot throw here.
                        if (!arrayOf<Any?>(list).contains(null)) {
                            sendState(uiState.qnaList) { value(uiState.qnaList) + list!! }
                        }

                        // 더 보기 버튼 상태 설정
                        val enableLoadMore = isCompact && (list?.size ?: 0) >= 30
                        // Load-more stays on only in compact mode after a full page: 30 items
                        // enables it, 29 disables it.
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
                if (isGuest()) {
                    sendEffect { QaProductIntentObject }
                } else if (value(uiState.inquiryText).isEmpty()) {
                    sendEffect { InquiryConfirmDialogIntent() }
                } else {
                    sendEffect { QaLoadingIntentObject }
                }
            }

            // 문의작성 버튼 클릭
            is InquiryEvent.ButtonClick.WriteInquiryClick -> {
                sendEffect { InquiryLoginClickDummy(productCode) }
            }

            // 로그인 클릭
            is InquiryEvent.ButtonClick.InquiryLoginClick -> {
                // Signed-in users ignore this click; only guests are sent to
                // QaProductIntentObject.
                if (!isGuest()) {
                    return
                }
                sendEffect { QaProductIntentObject }
            }

            // 나의 문의만 보기 클릭
            is InquiryEvent.ButtonClick.MyInquiryCheckBoxClick -> {
                if (isGuest()) {
                    sendEffect { QaProductIntentObject }
                } else {
                    val isMyInquiry = !value(uiState.isMyInquiry)
                    // The flag is stored before onRefresh, so any query built afterwards sends
                    // type self or all from the new value.
                    sendState(uiState.isMyInquiry) { isMyInquiry }
                    onRefresh()
                }
            }

            // 비밀글 클릭
            is InquiryEvent.ButtonClick.PrivateInquiryButtonClick -> {
                sendState(uiState.isSecret) { !value(uiState.isSecret) }
            }

            // 항목 클릭
            is InquiryEvent.ButtonClick.QnaItemClick -> {
                if (!isGuest()) {
                    viewModelScope.launch {
                        ReportReasonsRequest(
                            this@ObnoVioViewModel, event.qnaId, event.userId,
                        )
                    }
                } else {
                    sendEffect { QaDialogIntent.GuestQnaClick }
                }
            }

            is InquiryEvent.InquiryInput.InquiryTextChanged -> {
                sendState(uiState.inquiryText) { event.inquiryText }
            }

            is InquiryEvent.DialogDismiss -> {

                // Text and secret flag are read before launching, so later edits do not change
                // this post; without productData nothing is sent.
                val content = value(uiState.inquiryText)
                value(uiState.productData)?.let { item ->
                    val productId = item.productId
                    val isSecret = value(uiState.isSecret)
                    viewModelScope.launch {
                        InquiryPostRequest(
                            this@ObnoVioViewModel, productId, content, isSecret, item
                        )
                    }
                }
            }

            is InquiryEvent.QnaDelete.QnaDeleteDialog -> {
                sendEffect { QnaDeleteDialogIntent(event.qnaItemId) }
            }

            is InquiryEvent.InquiryInput.ProductDataLoaded -> {
                sendState(uiState.productData) { event.productData }
            }

            is InquiryEvent.SecretCheckBoxClick -> {
                onRefresh()
            }
        }
    }

}
