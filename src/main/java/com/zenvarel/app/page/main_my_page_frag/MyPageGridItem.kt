/*
 * Stores everything one stats card needs so a lazy list can draw it later by invoking this object
 * inside an item scope.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.home.banner.StatsCards
import kotlin.Unit

class MyPageGridItem(
    private val color: Color,
    private val startPadding: Int,
    private val endPadding: Int,
    private val enabled: Boolean,
    private val label: String,
    private val onClick: (MyPageListState) -> Unit,
) {

    @Composable
    operator fun invoke(
        p0: LazyItemScope,
    ) {
        // StatsCards receives the six constructor values in their declared order; the item scope
        // itself is not passed on.
        StatsCards(color, startPadding, endPadding, enabled, label, onClick)
    }
}
