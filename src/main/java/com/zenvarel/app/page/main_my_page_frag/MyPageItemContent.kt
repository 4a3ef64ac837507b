package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.home.banner.UpdateDialogContent

class MyPageItemContent(
    val flags: Int,
    val onClick: () -> Unit,
    val enabled: Boolean
) {
    /**
     * The app version row as one item of a lazy list; flags carried the composer's change bits.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        UpdateDialogContent(enabled, onClick)
    }

}
