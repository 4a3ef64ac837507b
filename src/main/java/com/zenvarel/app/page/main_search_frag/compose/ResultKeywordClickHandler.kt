/*
 * Turns a result keyword click, given as a keyword and an input type, into a call to
 * SearchScreen.clickResultKeyword.
 */
package com.zenvarel.app.page.main_search_frag.compose

class ResultKeywordClickHandler(
    private val receiver: SearchScreen
): (String, INPUT_TYPE) -> Unit {
    override fun invoke(p1: String, p2: INPUT_TYPE) {
        receiver.clickResultKeyword(keyword = p1, method = p2)
    }
}
