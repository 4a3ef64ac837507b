package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import section.UpdateDialogContent

@Composable
internal fun LazyItemScope.ActionItemContent(
    isUpdateVersion: Boolean,
    onClick: () -> Unit
) {
    // Arguments go in reverse order: click handler first, then the update flag.
    UpdateDialogContent(onClick, isUpdateVersion)
}
