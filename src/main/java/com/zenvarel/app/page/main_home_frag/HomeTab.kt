package com.zenvarel.app.page.main_home_frag

/**
 * The fixed tabs of the home pager, in order; the root-category tabs follow them.
 */
enum class HomeTab(val title: String) {
    TODAY("투데이"),
    RANKING("랭킹"),
    SINGLE("단독"),
}
