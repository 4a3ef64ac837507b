/*
 * Shows the stored recent keywords as a lazy-list item and routes each tap through
 * ResultKeywordClickRef to the screen's clickResultKeyword, passing the keyword and how it was
 * entered.
 */
package com.zenvarel.app.page.main_search_frag.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenvarel.app.base.database.table.RecentKeywordDataTable
import app.search.recent.RecentKeywordList

/**
 * 최근 검색어 목록 표시
 */
@Composable
fun LazyItemScope.RecentKeywordListItem(
    recentKeywords: List<RecentKeywordDataTable>,
    viewModel: SearchScreen
) {
    val resultKeywordClickRef = ResultKeywordClickRef(viewModel)

    RecentKeywordList(
        recentList = recentKeywords,
        keywordListener = resultKeywordClickRef
    )
}
