package com.zenvarel.app.page.main_search_frag.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import app.search.autocomplete.AutoComplete as AutoCompleteData
import app.search.autocomplete.AutoCompleteContent

/**
 * 키워드 입력 아이템 표시
 */
@Composable
fun LazyItemScope.KeywordInputItem(
    keywordState: TextFieldValue,
    index: Int,
    autoCompleteData: AutoCompleteData,
    viewModel: SearchScreen
) {
    // A keyword tap goes to clickResultKeyword; a tap on the store label opens the store.
    AutoCompleteContent(
        query = keywordState,
        index = index,
        autoCompleteData = autoCompleteData,
        clickKeywordListener = { keyword, method ->
            viewModel.clickResultKeyword(keyword, method)
        },
        storeKeywordListener = StoreKeywordClickHandler(viewModel)
    )
}
