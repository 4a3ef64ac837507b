package com.zenvarel.search

import androidx.compose.ui.text.input.TextFieldValue
import app.model.response.SearchesData
import app.search.autocomplete.AutoComplete
import com.zenvarel.app.base.database.table.RecentKeywordDataTable
import core.base.ListStateHolder
import core.base.ObservableState2
import core.base.ViewState
import search.SearchType

/**
 * State of the search page: the typed word, the popular keywords (suggestions), the recent
 * keywords of the local table, the autocomplete list (searchResults) and what the page shows.
 */
data class SearchState(
    val query: ObservableState2<TextFieldValue>,
    val suggestions: ListStateHolder<SearchesData.SearchBean>,
    val recentKeywords: ListStateHolder<RecentKeywordDataTable>,
    val searchResults: ListStateHolder<AutoComplete>,
    val searchMode: ObservableState2<SearchType?>,
) : ViewState
