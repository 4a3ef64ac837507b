/*
 * Drives the search screen in MVI style: one SearchState holds the query, suggestions, recent
 * keywords, results and search mode, each updated through sendState, while one-off navigation goes
 * out as SearchEffect. handleEvents turns each SearchEvent into state changes, coroutine launches
 * in viewModelScope for searching and saving, or effects. initialData resets every slice and then
 * reloads recent keywords from the local table. loadData fetches keywords only while the mode is
 * NONE.
 */
package com.zenvarel.app.page.main_search_frag.compose

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.zenvarel.RootApplication
import com.zenvarel.app.base.database.table.RecentKeywordDataTable
import app.inquiry.data.ConfigApi
import app.mvi.DelegatingViewModel
import app.page.ScreenRefreshType as FastPayInfo
import com.zenvarel.app.page.MainActivity
import logging.Logger
import core.base.ViewEvent
import core.base.ViewState
import com.zenvarel.search.loadKeywords
import search.saveRecentKeywordAction
import com.zenvarel.search.searchKeyword
import search.SearchType as SearchMode
import com.zenvarel.search.SearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * MainSearchViewModel - MVI 아키텍처 기반 검색 화면 ViewModel
 */
class MainSearchViewModel(
    val stateHandle: ConfigApi
) : DelegatingViewModel() {

    /**
     * Assumes state() yields the SearchState built in initialState; any other ViewState
     * throws ClassCastException during construction.
     */
    val uiState: SearchState =
        state()

    /**
     * Carries one-shot effects such as navigation and reset, kept apart from the lasting uiState.
     */
    val effects: Flow<SearchEffect> = effect()

    override fun isComposeViewModel(): Boolean = true

    /**
     * 초기 상태 생성
     */
    override fun initialState(): ViewState {
        // Mode starts as NONE; it is nullable because ChangedSearchType clears it to null.
        return SearchState(
            query = mutableBrandiStateOf(TextFieldValue()),
            suggestions = mutableBrandiStateListOf(),
            recentKeywords = mutableBrandiStateListOf(),
            searchResults = mutableBrandiStateListOf(),
            searchMode = mutableBrandiStateOf<SearchMode?>(SearchMode.NONE)
        )
    }

    /**
     * 초기 데이터 설정
     */
    override fun initialData() {
        // Every slice is reset before refreshRecentKeywords runs, so the recent list ends up
        // holding the stored rows rather than staying empty.
        uiState.query.sendState { TextFieldValue() }
        uiState.suggestions.sendState { emptyList() }
        uiState.recentKeywords.sendState { emptyList() }
        uiState.searchResults.sendState { emptyList() }
        uiState.searchMode.sendState { SearchMode.NONE }
        // 최근 검색어 로드
        refreshRecentKeywords()
    }

    /**
     * 최근 검색어 새로고침
     */
    fun refreshRecentKeywords() {
        uiState.recentKeywords.sendState {
            dataManager.helper.fourthTable.getRecentKeywords()
        }
    }

    /**
     * 검색어 업데이트
     */
    fun updateSearchText(keyword: TextFieldValue) {
        // Mode follows the text: "" gives NONE and "ab" gives AUTO_COMPLETE, which in turn stops
        // loadData from loading keywords.
        uiState.query.sendState {
            keyword
        }
        // 검색 모드 업데이트
        uiState.searchMode.sendState {
            if (keyword.text.isEmpty()) SearchMode.NONE else SearchMode.AUTO_COMPLETE
        }
    }

    /**
     * 사용자 이벤트 핸들링
     */
    override fun handleEvents(event: ViewEvent) {

        when {
            // === 검색 액션 Core ===
            event is SearchEvent.SearchQuery -> {
                val keyword = event.query
                updateSearchText(keyword)
                 // An empty query clears the results without searching; updateSearchText has
                 // already set the mode to NONE.
                 if (keyword.text.isEmpty()) {
                    uiState.searchResults.sendState {
                        emptyList()
                    }
                } else {
                    // 자동 완성 검색 (키워드가 있을 때만)
                    val query = keyword.text
                    enableMoreToLoad(true)
                    // Cancels the prior job before launching the new search into activeFlowJob, so
                    // each keystroke starts its search only after the previous one is cancelled.
                    cancelActiveFlowJob() // ✅ 기존 작업 취소
                    viewModelScope.launch(activeFlowJob) { searchKeyword(query) }
                }

            }

            // === 액션 Core ===

            event is SearchEvent.SearchActionEvent.ClearKeywordEvent -> {
                val dao =
                    dataManager.helper.fourthTable
                // Rows are deleted one at a time; any exception is logged and swallowed, and the
                // refresh below still runs, so the list shows whatever rows remain.
                try {
                    val recentKeywordList: List<RecentKeywordDataTable> =
                        dao.getRecentKeywords()
                    if (recentKeywordList.isNotEmpty()) {
                        for (entity in recentKeywordList) {
                            dao.getDao().delete(entity)
                        }
                    }

                    // The refresh signal reaches MainActivity's view model only when it is the
                    // current activity; otherwise this step is skipped.
                    val mainActivity = RootApplication.instance?.currentActivity as? MainActivity
                    if (mainActivity != null) {
                        mainActivity
                            .activityViewModel
                            .setFlowScreenRefresh(FastPayInfo.RECENT_SEARCH_SCREEN)
                    }
                } catch (e: Exception) {
                    Logger.error(e, e.message, e)
                }
                refreshRecentKeywords()
            }

            event is SearchEvent.SearchActionEvent.NavigateBackEvent -> {
                sendEffect {
                    SearchEffect.ScreenEffect.ResetSearchEffect
                }
            }

            // === 키워드 동작 Core ==
            event is SearchEvent.SaveRecentSearchKeyword -> {
                viewModelScope.launch { saveRecentKeywordAction(null) }
            }

            event is SearchEvent.SearchResultKeyword -> {
                // Order: query and results are cleared (mode becomes NONE), the save is launched,
                // then the effect is sent, so the save may finish after navigation starts.
                updateSearchText(TextFieldValue(""))
                uiState.searchResults.sendState {
                    emptyList()
                }
                val keyword = event.keyword
                viewModelScope.launch { saveRecentKeywordAction(keyword) }
                sendEffect(SearchEffect.ScreenEffect.ScreenSearchResult(keyword, event.inputMethod))
            }

            /// === 스토어 상세화면 이동 ===///
            event is SearchEvent.StoreDetailKeyword -> {
                sendEffect {
                    SearchEffect.ScreenEffect.StoreDetail(event.index, event.sellerData)
                }
            }

            /// === 검색 모드 변경 ===///
            event is SearchEvent.ChangedSearchType -> {
                // A null mode falls into loadData's else branch, so nothing loads until another
                // mode is set.
                uiState.searchMode.sendState {
                    null  // 검색 모드 초기화
                }
            }

        }
    }

    /**
     * 데이터 로딩
     */
    override fun loadData() {
        // Only NONE loads keywords; AUTO_COMPLETE and null do nothing here.
        when (uiState.searchMode.value()) {
            SearchMode.NONE -> {
                viewModelScope.launch { loadKeywords() }
            }
            else -> {

            }
        }
    }

    /**
     * 목록 크기가 0이면 비어 있는 것으로 판단
     */
    override fun isEmpty(size: Int): Boolean {
        return size == 0
    }

}
