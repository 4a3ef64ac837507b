package com.zenvarel.app.page.main_search_frag.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import app.search.autocomplete.AutoCompleteData
import app.search.autocomplete.AutoCompleteViews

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
    // Both the plain click and the open-result callback go to clickResultKeyword, so either path
    // ends in the same keyword search handling.
    AutoCompleteViews.AutoCompleteContent(
        keyword = keywordState,
        index = index,
        autoCompleteData = autoCompleteData,
        onResultKeywordClickRef = { keyword, method ->
            viewModel.clickResultKeyword(keyword, method)
        },
        onOpenKeywordResultRef = { keyword, method ->
            viewModel.clickResultKeyword(keyword, method)
        }
    )
}
