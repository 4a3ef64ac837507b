/*
 * Defines the events the search screen sends to its view model: back and clear actions, saving a
 * recent keyword, changing the search type, text field updates, store detail clicks and result
 * keyword clicks.
 */
package com.zenvarel.app.page.main_search_frag.compose

import androidx.compose.ui.text.input.TextFieldValue
import seller.SellerEntity
import core.base.ViewEvent
import search.InputMethod

/**
 * 이벤트
 */
sealed class SearchEvent: ViewEvent {
    sealed class SearchActionEvent: SearchEvent() {
        object NavigateBackEvent: SearchActionEvent()
        object ClearKeywordEvent: SearchActionEvent()
    }
    data class SaveRecentSearchKeyword(val keyword: String) : SearchEvent()
    data class ChangedSearchType(val type: Any): SearchEvent()
    data class SearchQuery(val query: TextFieldValue): SearchEvent()
    data class StoreDetailKeyword(
        val index: Int,
        val sellerData: SellerEntity
    ): SearchEvent()
    data class SearchResultKeyword(
        val keyword: String,
        val inputMethod: InputMethod
    ) : SearchEvent()
}
