/*
 * A composable lambda object that draws the owner's EmptyContent whenever it is invoked.
 */
package com.zenvarel.app.page.point_frag.coupon

import androidx.compose.runtime.Composable

class CouponScreenContent(
    private val owner: CouponPagerScreen
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        owner.EmptyContent()
    }
}
