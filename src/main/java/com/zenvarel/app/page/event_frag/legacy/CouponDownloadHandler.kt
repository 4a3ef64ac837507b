package com.zenvarel.app.page.event_frag.legacy

import androidx.activity.r_2
import app.events.CouponDownloadCoroutine
import kh.CoroutineLauncher

class CouponDownloadHandler (
    private val fragment: EventPageFragment
) : (String) -> Unit{
    override fun invoke(couponNo: String) {
        with(fragment) {
            // With no pageTrackerType, nothing is downloaded. Its breadcrumb is passed with the
            // coupon number, so there is no attempt without it.
            pageTrackerType?.let { type ->
                val couponViewModel = viewModel.couponViewModel
                // runs the download in the coupon view model's scope, context and start left at their defaults
                CoroutineLauncher.launch(
                    r_2.A(couponViewModel),
                    null,
                    0,
                    CouponDownloadCoroutine(couponViewModel, couponNo, type.breadcrumb, null),
                    3
                )
            }
        }
    }
}
