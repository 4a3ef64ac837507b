/*
 * Wraps a content callback so that invoking it inside a lazy list item renders a MyPageMenuItem
 * with true and that callback.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import widget.MyPageMenuItem

class ComposableItemContent(
    val content : (MyPageListState) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        MyPageMenuItem(true, content)
    }
}
