/*
 * Lazy-list row that shows OrderHistoryMenu, whose click sends a global event through
 * OldMemberClickAdapter.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.OldMemberItemContent(viewModel: MyPageFragment) {
    OrderHistoryMenu(OldMemberClickAdapter(viewModel))
}
