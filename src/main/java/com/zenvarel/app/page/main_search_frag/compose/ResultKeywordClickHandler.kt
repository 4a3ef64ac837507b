package com.zenvarel.app.page.main_search_frag.compose

import search.InputMethod

class ResultKeywordClickHandler(
    private val receiver: SearchScreen
): (String, InputMethod) -> Unit {
    override fun invoke(p1: String, p2: InputMethod) {
        receiver.clickResultKeyword(keyword = p1, method = p2)
    }
}
