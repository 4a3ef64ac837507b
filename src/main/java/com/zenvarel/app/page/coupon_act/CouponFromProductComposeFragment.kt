/*
 * Hosts the compose coupon screen opened from a product and hands back the possibly edited coupon
 * list. The view model is built from the coupon list passed in the "coupons" argument. When the
 * fragment is left by back press and a "requestKey" argument is present, the coupon list currently
 * held in the view model's CouponState is returned as a fragment result under that key. The other
 * lifecycle hooks are no-ops.
 */
package com.zenvarel.app.page.coupon_act

import coupon.CouponState
import androidx.fragment.app.setFragmentResult
import app.util.ColorUtils
import android.os.Bundle
import android.view.View
import app.base.BaseFragment
import com.zenvarel.R
import com.zenvarel.app.page.MainActivity
import core.base.BaseComposeScreen
import coupon.CouponFromProductScreen
import coupon.CouponListViewModel
import com.zenvarel.databinding.ActivityDummyBinding
import app.model.response.CouponListData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CouponFromProductComposeFragment : BaseFragment<ActivityDummyBinding, CouponListViewModel>(
    R.layout.fragment_dummy,
) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override val bind: (View) -> ActivityDummyBinding = CouponBinder

    /**
     * Resolved lazily on first access; requireArguments throws if the fragment has no arguments,
     * and a missing "coupons" key passes null into parametersOf.
     */
    override val viewModel: CouponListViewModel by viewModel {
        parametersOf(requireArguments().getParcelableArrayList<CouponListData.DataBean>("coupons"))
    }

    override fun composeScreen(): BaseComposeScreen {
        // Fails early when the host is not a MainActivity.
        val mainActivity = activity as MainActivity
        return CouponFromProductScreen(
            trackerService = trackerService,
            viewModel = viewModel,
            activityViewModel = activityViewModel,
        )
    }

    private object CouponBinder : (View) -> ActivityDummyBinding {
        override fun invoke(p1: View): ActivityDummyBinding {
            return ActivityDummyBinding.bind(p1)
        }
    }

    override fun initStartView() {
        // no-op
    }

    override fun onBackPressed(): Boolean {
        // Without a "requestKey" argument no result is sent, and the caller's listener is never
        // called.
        arguments?.getString("requestKey")?.let { requestKey ->
            val coupons: List<CouponListData.DataBean> =
                viewModel.state<CouponState>().couponList.valueFor(this)
            // The list is copied into an ArrayList because Bundle.putParcelableArrayList accepts
            // only that type.
            val newList = ArrayList<CouponListData.DataBean>()
            newList.addAll(coupons)
            val bundle = Bundle()
            bundle.putParcelableArrayList("coupons", newList)
            // Delivered to the listener registered with the same requestKey, under the same
            // "coupons" key the fragment was opened with.
            setFragmentResult(requestKey, bundle)
        }
        // The result is set before the default back handling runs, so it is already posted when
        // the fragment is popped.
        return super.onBackPressed()
    }

    /**
     * Converted once, when the fragment is created: 84 dp becomes pixels at the device density.
     */
    override var snackBarBottomMarginPx: Int = ColorUtils.dpToPx(84f)

    override fun initAfterBinding() {
        // no-op
    }

    override fun initDataBinding() {
        // no-op
    }

    override fun visibilityGNB(): Boolean {
        return false
    }
}
