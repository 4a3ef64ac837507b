/*
 * A no-argument function object that, on each call, sends ClearKeywordEvent through the screen's
 * events.
 */
package com.zenvarel.app.page.main_search_frag.compose

/**
 * 전체 삭제 버튼 클릭 처리자
 */
class RemoveAllRecentKeywordRef(
    private val viewModel: SearchScreen
) : () -> Unit {
    override fun invoke() {
        val clearEvent = SearchEvent.SearchActionEvent.ClearKeywordEvent
        viewModel.events.sendEvent(clearEvent)
    }
}
