/*
 * Function object for popular-keyword taps, forwarding the keyword and input method to
 * clickResultKeyword unchanged.
 */
package com.zenvarel.app.page.main_search_frag.compose

import search.InputMethod

// 일반 검색 결과 클릭 Adapter
class ResultKeywordClickAdapter(private val viewModel: SearchScreen) : (String, InputMethod) -> Unit {
    override fun invoke(keyword: String, inputMode: InputMethod) {
        viewModel.clickResultKeyword(keyword, inputMode)
    }
}
