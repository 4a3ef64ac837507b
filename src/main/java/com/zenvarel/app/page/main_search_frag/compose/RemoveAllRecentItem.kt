/*
 * Renders the recent-keyword header, whose remove-all click sends ClearKeywordEvent to the
 * screen's events through RemoveAllRecentKeywordRef.
 */
package com.zenvarel.app.page.main_search_frag.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.search.recent.RecentKeywordUi

/**
 * 전체 삭제 버튼 아이템
 */
@Composable
fun LazyItemScope.RemoveAllRecentItem(viewModel: SearchScreen) {
    val clearKeywordRef = RemoveAllRecentKeywordRef(viewModel)

    RecentKeywordUi.RecentKeywordHeader(
        onRemoveAllRecentKeywordClick = clearKeywordRef
    )
}
