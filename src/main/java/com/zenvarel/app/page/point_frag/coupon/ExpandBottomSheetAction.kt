/*
 * Acts as a no-argument callback that, each time it is invoked, sends an Expanded
 * CouponBottomSheetStateEvent through the screen's view model.
 */
package com.zenvarel.app.page.point_frag.coupon

import l0.SheetValue

class ExpandBottomSheetAction(val viewModel: CouponPagerScreen) : () -> Unit {
    override fun invoke() {
        viewModel.viewModel.sendEvent(CouponEvent.CouponBottomSheetStateEvent(bottomSheetState = SheetValue.Expanded))
    }
}
