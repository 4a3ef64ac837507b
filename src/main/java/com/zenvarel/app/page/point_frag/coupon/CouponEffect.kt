package com.zenvarel.app.page.point_frag.coupon

import core.base.DeliveryEffectMarker

/**
 * Effects of the coupon box pager for its screen.
 */
sealed class CouponEffect : DeliveryEffectMarker {

    /** A coupon code was registered: the screen closes the sheet and reloads both tabs. */
    object RegisterSuccess : CouponEffect()

    /** Scrolls the pager to the page [label] (the first tab unless given). */
    data class ScrollToTab(val label: Int = 0) : CouponEffect()

    typealias BottomSheetStateEvent = RegisterSuccess
    typealias ScrollToPage = ScrollToTab
}
