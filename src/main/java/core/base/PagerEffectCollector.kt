package core.base

import cx.b0_2
import cx.e_2
import dx.r_2
import e0.m0_2
import zw.c0_2

/**
 * Collects the screen's effect events and resets the pager to page 0 on a [CouponEvents.MyPageEvent].
 */
class PagerEffectCollector(
    private val flow: e_2<CouponEvents>,
    private val pagerState: m0_2
) : suspend (c0_2) -> Unit {
    override suspend fun invoke(scope: c0_2) {
        // Only MyPageEvent resets the pager to page 0; every other event is ignored.
        flow.f(b0_2.a(r_2.a) { event: CouponEvents ->
            when (event) {
                is CouponEvents.MyPageEvent -> {
                    pagerState.r(0)
                }

                else -> {}
            }
        })
    }
}
