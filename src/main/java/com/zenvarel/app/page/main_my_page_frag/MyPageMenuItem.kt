/*
 * Keeps a row title and click action so a lazy list item can later render them as a profile edit
 * row.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import app.home.banner.ProfileEditRow
import kotlin.Unit

class MyPageMenuItem(
    private val title: String,
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke(
        p0: LazyItemScope,
    ) {
        ProfileEditRow(title, onClick)
    }
}
