/*
 * Renders one lazy-list item as a point and coupon banner, feeding it a flag, a text and two click
 * callbacks.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.home.banner.PointCouponBanner

class CouponPackItem(
    private val showCoupon: Boolean,
    private val title: String,
    private val viewModel: MyPageScreen,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") item: LazyItemScope) {
        // showCoupon goes in as the login flag and title as the badge image URL. A missing
        // coupon_pack_text preference becomes an empty string, and it is read again on each
        // composition.
        PointCouponBanner(
            isLoggedIn = showCoupon,
            pointBadgeImageUrl = title,
            couponPack = viewModel.viewModel.dataManager.dataTable.prefs.getString("coupon_pack_text", "").orEmpty(),
            goToLogin = onPrimaryClick,
            goToJoin = onSecondaryClick
        )
    }
}
