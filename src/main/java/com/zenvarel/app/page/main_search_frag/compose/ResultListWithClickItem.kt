/*
 * Renders the popular-keyword list as a lazy-list item; each tap goes through a new
 * ResultKeywordClickAdapter to the screen's clickResultKeyword with keyword and input method.
 */
package com.zenvarel.app.page.main_search_frag.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.response.SearchesData
import app.search.recent.PopularSearchList

/**
 * 인기 검색어 목록 표시
 */
@Composable
fun LazyItemScope.ResultListWithClickItem(
    results: List<SearchesData.SearchBean>,
    viewModel: SearchScreen
) {
    val clickAdapter = ResultKeywordClickAdapter(viewModel)

    PopularSearchList(
        searchesData = results,
        keywordListener = clickAdapter
    )
}
