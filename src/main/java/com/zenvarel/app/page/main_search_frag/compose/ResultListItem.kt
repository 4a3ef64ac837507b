package com.zenvarel.app.page.main_search_frag.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.response.SearchesData
import app.search.recent.PopularSearchHeader

/**
 * 인기 검색어 헤더
 */
@Composable
fun LazyItemScope.ResultListItem(results: List<SearchesData.SearchBean>) {
    // The header reads the update time of the list's first keyword.
    PopularSearchHeader(searchesData = results)
}
