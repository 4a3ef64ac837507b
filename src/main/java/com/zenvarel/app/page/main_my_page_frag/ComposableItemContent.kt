package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.home.banner.MyPageMenu

class ComposableItemContent(
    val content : (MyPageMenuItemType) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // This always renders the FAQ-only menu, passing content straight through.
        MyPageMenu(true, content)
    }
}
