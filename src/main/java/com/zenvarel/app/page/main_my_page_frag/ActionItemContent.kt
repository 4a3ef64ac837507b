/*
 * Lazy-list row that hands the version flag and click callback unchanged to UpdateDialogContent.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.home.banner.UpdateDialogContent

@Composable
internal fun LazyItemScope.ActionItemContent(
    isUpdateVersion: Boolean,
    onClick: () -> Unit
) {
    UpdateDialogContent(isUpdateVersion, onClick)
}
