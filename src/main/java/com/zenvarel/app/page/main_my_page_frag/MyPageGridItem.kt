package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.home.banner.StatsCards
import kotlin.Unit

/**
 * Wraps StatsCards so it can be passed as a lazy item. All arguments are passed through unchanged.
 */
class MyPageGridItem(
    private val point: Long,
    private val coupon: Int,
    private val review: Int,
    private val isBadgeVisible: Boolean,
    private val pointBadgeImageUrl: String,
    private val onClick: (MyPageMenuItemType) -> Unit,
) {

    @Composable
    operator fun invoke(
        p0: LazyItemScope,
    ) {
        // The list state reaches the caller only through onClick.
        StatsCards(point, coupon, review, isBadgeVisible, pointBadgeImageUrl, onClick)
    }
}
