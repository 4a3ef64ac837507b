/*
 * Hosts the coupon pager screen and reports the page as CouponBox. It drives the bottom sheet by
 * sending events to the view model. An argument can open the sheet once binding is done. A back
 * press while the sheet is expanded asks for it to be hidden and returns false; any other sheet
 * value returns true.
 */
package com.zenvarel.app.page.point_frag.coupon

import android.view.View
import base.BaseFragment
import com.zenvarel.R
import com.zenvarel.databinding.ActivityDummyBinding
import core.base.BaseComposeScreen
import androidx.compose.material.ModalBottomSheetValue as b3_2
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tracking.PageInfo

class CouponPagerComposeFragment : BaseFragment<ActivityDummyBinding, CouponPagerComposeViewModel>(
    R.layout.activity_dummy
) {
    override val bind: (View) -> ActivityDummyBinding = ActivityDummyBinding::bind

    override val viewModel: CouponPagerComposeViewModel by viewModel()

    override fun composeScreen(): BaseComposeScreen =
        CouponPagerScreen(
            tracker = trackerService,
            viewModel = viewModel,
            fragment = this,
        )

    override val pageTrackerType: PageInfo
        get() = PageInfo.CouponBox

    override fun initStartView() = Unit

    override fun initDataBinding() = Unit

    override fun initAfterBinding() {
        // A missing key reads as false, which leaves the sheet at the Hidden value the view model
        // starts with.
        val openSheet = requireArguments().getBoolean("isBottomSheetOpen",false)
        if (!openSheet) return

        // The view model's setBottomSheetState handles this event and writes Expanded into
        // bottomSheetState.
        viewModel.sendEvent(CouponEvent.BottomSheetStateEvent(b3_2.Expanded))
    }

    override fun onStop() {
        // Accessing the property creates the view model if it does not exist yet.
        viewModel
        super.onStop()
    }

    override fun onBackPressed(): Boolean =
        when (viewModel.currentState().bottomSheetState.valueFor(this)) {
            b3_2.Expanded -> {
                viewModel.sendEvent(CouponEvent.BottomSheetStateEvent(b3_2.Hidden))
                false
            }
            else -> true
        }
}
