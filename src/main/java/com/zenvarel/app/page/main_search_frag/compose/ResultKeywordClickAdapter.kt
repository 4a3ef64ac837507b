package com.zenvarel.app.page.main_search_frag.compose

// 일반 검색 결과 클릭 Adapter
class ResultKeywordClickAdapter(private val viewModel: SearchScreen) : (String, INPUT_TYPE) -> Unit {
    /**
     * Forwards like ResultKeywordClickRef; both call clickResultKeyword with unchanged arguments.
     */
    override fun invoke(keyword: String, inputMode: INPUT_TYPE) {
        viewModel.clickResultKeyword(keyword, inputMode)
    }
}
