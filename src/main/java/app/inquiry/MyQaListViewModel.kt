/*
 * Keeps the state of a paged list of inquiries in a Compose screen: the shown items with their
 * open/closed flag, the selected filter chip and a total count. loadData pulls 30-item pages,
 * using the last shown inquiry's id as the cursor, and appends them. handleEvents deletes an item,
 * switches the filter and reloads, or toggles an answer open. isEmpty tells the screen when to
 * show its empty view, which depends on the filter.
 */
package app.inquiry

import androidx.lifecycle.viewModelScope
import app.inquiry.data.ShopApi
import app.inquiry2.InquiryDataWrapper
import app.inquiry2.InquiryFilter
import app.mvi.FragmentEventViewModel
import app.model.ApiResult
import app.model.response.InquiryListResponse
import app.search.ProductQuery
import core.base.ToastEvent
import core.base.ViewEvent
import core.base.ViewState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MyQaListViewModel(
    val repository: ShopApi
) : FragmentEventViewModel() {
    override fun isComposeViewModel(): Boolean = true

    /**
     * Read through state() on every access, so each use sees the current InquiryState.
     */
    val uiState: InquiryState get() = state()

    /**
     * The count starts at -1, so with the ALL filter isEmpty stays false until the first page sets
     * a real count.
     */
    override fun initialState(): ViewState {
        return InquiryState(
            mutableBrandiStateOf(listOf()),
            mutableBrandiStateOf(InquiryFilter.ALL),
            mutableBrandiStateOf(-1),
        )
    }

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is InquiryEvent.Action.DeleteInquiry -> {
                viewModelScope.launch {
                    repository.changePassword(event.productId, event.inquiryId).systemError().dialogLoading()
                        .collectLatest { result ->
                            if (result is ApiResult.Success<*>) {
                                // Taken before sendState, so the removal works on the list as it
                                // was when the delete succeeded.
                                val list = uiState.inquiriesListData.value()
                                val deleteItem = list.find { it.dataBean.id == event.inquiryId }
                                sendState(uiState.inquiriesListData) {
                                    list.toMutableList().apply { remove(deleteItem) }
                                }
                                sendCommonEffect(ToastEvent.ToastMessage("문의글이 삭제 되었어요."))
                                //목록 삭제 후 0개일 경우 빈화면 표시를 위해 전체 개수 갱신
                                if (uiState.totalInquiryCount.value() == 1) {
                                    sendState(uiState.totalInquiryCount) {
                                        uiState.inquiriesListData.value().size
                                    }
                                }
                            } else if (result is ApiResult.Error) {
                                setErrorState(result)
                                sendCommonEffect(ToastEvent.ToastMessage(result.displayMessage))
                            }
                        }
                }
            }

            is InquiryEvent.Action.FilterChipSelected -> {
                // The chip is stored first because loadData reads selectChipType when it starts.
                sendState(uiState.selectChipType) {
                    event.chipType
                }
                onRefresh()
            }

            is InquiryEvent.Action.OpenInquiryAnswer -> {
                val list = uiState.inquiriesListData.value().toMutableList().map {
                    // Items match by dataBean equality. Only the matching wrapper is rebuilt with
                    // its flag flipped, and the rest are kept as they are.
                    if (it.dataBean == event.inquiry) InquiryDataWrapper(it.dataBean, !it.isOpened) else it
                }
                sendState(uiState.inquiriesListData) {
                    list
                }
            }
        }
    }

    override fun initialData() {
        sendState(uiState.inquiriesListData) {
            listOf()
        }
    }


    override fun loadData() {
        val selectedType = uiState.selectChipType.value()
        viewModelScope.launch {
            ProductQuery().apply {
                // 마지막 문의글 id 기준으로 다음 페이지 조회
                val query = uiState.inquiriesListData.value().lastOrNull()?.dataBean?.id
                // An empty list starts at offset 0. Otherwise the last inquiry's id is the cursor
                // for the next page.
                if (query == null) setOffset(0) else setQuery(query)
                setLimit(30)
                addParam("type", selectedType.apiValue)
            }
                .params
                .let { query -> repository.fetchEventBanner(query) }
                .systemError()
                .loading()
                .collectLatest { result ->
                    when (result) {
                        is ApiResult.Success<*> -> {
                            // If the data is null, inquiries is null too, and the list is left as
                            // it is.
                            val response = result.data as InquiryListResponse?
                            val inquiries = response?.inquiries
                            // A copy of the current list, so earlier pages stay ahead of the new
                            // items.
                            val newList = ArrayList<InquiryDataWrapper>(uiState.inquiriesListData.value())
                            // A null or empty inquiry list leaves the shown list as it is; a new
                            // page is appended to it.
                            if (inquiries != null) {
                                inquiries.forEach {
                                    newList.add(InquiryDataWrapper(it, false))
                                }
                                sendState(uiState.inquiriesListData) { newList }
                            }
                            // Under ALL the total is the number of items loaded so far, not a
                            // server figure. Under other filters it is left alone.
                            if (selectedType == InquiryFilter.ALL) {
                                sendState(uiState.totalInquiryCount) {
                                    newList.size
                                }
                            }
                            // A full page means more may follow: 30 items enable loading more,
                            // while 12 or a null list stop it.
                            enableMoreToLoad((inquiries?.size ?: 0) >= 30)
                        }
                        is ApiResult.Error -> {
                            setErrorState(result)
                            sendCommonEffect(ToastEvent.ToastMessage(result.displayMessage))
                        }
                    }
                }
        }
    }

    /**
     * The count argument is not used. ALL relies on the stored total, and other filters rely on
     * the list itself.
     */
    override fun isEmpty(count: Int): Boolean {
        return when {
            uiState.selectChipType.value() == InquiryFilter.ALL -> {
                uiState.totalInquiryCount.value() == 0
            }
            else -> {
                uiState.inquiriesListData.value().isEmpty()
            }
        }
    }
}
