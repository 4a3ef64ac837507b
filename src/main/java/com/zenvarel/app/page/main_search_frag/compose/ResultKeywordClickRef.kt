/*
 * Function object for recent-keyword taps; like ResultKeywordClickAdapter, it forwards both
 * arguments unchanged to clickResultKeyword.
 */
package com.zenvarel.app.page.main_search_frag.compose

import search.InputMethod

// 최근 검색어 클릭 처리자
class ResultKeywordClickRef(private val viewModel: SearchScreen) : (String, InputMethod) -> Unit {
    override fun invoke(keyword: String, inputMode: InputMethod) {
        viewModel.clickResultKeyword(keyword, inputMode)
    }
}
