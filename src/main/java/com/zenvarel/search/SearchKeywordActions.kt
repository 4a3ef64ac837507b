package com.zenvarel.search

import app.model.ApiResult
import app.model.response.AutoCompleteData
import app.model.response.SearchesData
import app.search.autocomplete.AutoComplete
import com.zenvarel.app.page.main_search_frag.compose.MainSearchViewModel
import search.CategoryListUpdate
import search.SearchResultsUpdate
import search.SearchType

/**
 * Loads the recent keywords from the local table and the popular keywords from the server, then
 * shows them together.
 */
internal suspend fun MainSearchViewModel.loadKeywords() {
    refreshRecentKeywords()
    stateHandle.fetchAppSettings().systemError().collect { result ->
        when (result) {
            is ApiResult.Success<*> -> {
                val searches = (result.data as SearchesData?)?.data.orEmpty()
                uiState.suggestions.sendState(CategoryListUpdate(searches))
            }
            is ApiResult.Error -> setErrorState(result)
        }
    }
    uiState.searchMode.sendState { SearchType.RECENT }
}

/**
 * Fills the autocomplete list for the typed word. The view model cancels the previous search
 * before it starts this one, so only the newest word's list is shown.
 */
internal suspend fun MainSearchViewModel.searchKeyword(query: String) {
    stateHandle.fetchSettingByKey(query).collect { result ->
        when (result) {
            is ApiResult.Success<*> -> {
                val items = (result.data as AutoCompleteData?)?.data.orEmpty()
                    .map { AutoComplete(it.name.orEmpty(), it.isStore, it.store) }
                uiState.searchResults.sendState(SearchResultsUpdate(items))
            }
            is ApiResult.Error -> setErrorState(result)
        }
    }
}
