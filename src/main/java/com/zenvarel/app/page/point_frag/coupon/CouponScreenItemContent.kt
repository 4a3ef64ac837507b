/*
 * A composable lambda over r1_2 padding values that draws the owner's ItemContent each time it is
 * invoked.
 */
package com.zenvarel.app.page.point_frag.coupon

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues as r1_2

class CouponScreenItemContent(
    private val owner: CouponPagerScreen
) : @Composable (r1_2) -> Unit {
    @Composable
    override fun invoke(scope: r1_2) {
        owner.ItemContent()
    }
}
