package com.zenvarel.app.page.store_detail_frag.coupon

import android.os.Bundle
import android.view.View
import bd.RadiusUtils
import com.zenvarel.R
import kh.CoroutineLauncher
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import coupon.ui.StoreCouponScreen
import coupon.ui.StoreCouponViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.base.BaseFragment

class StoreCouponFragment : BaseFragment<FragmentDummyBinding, StoreCouponViewModel>(R.layout.fragment_dummy) {

	override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

	// The view model receives the seller id passed in the fragment arguments.
	override val viewModel: StoreCouponViewModel by viewModel {
		// requireArguments() throws if no arguments were set. A missing "sellerId" key passes null
		// instead.
		CoroutineLauncher.parametersOf(requireArguments().getString("sellerId"))
	}

	override fun visibilityGNB(): Boolean = false

	override fun onBackPressed(): Boolean {
		// The empty Bundle carries no data and only signals the caller listening on this key. It
		// is sent before super handles back, so it goes out even when back is consumed.
		RadiusUtils.setFragmentResult(this, "request_key_store_coupon", Bundle())
		return super.onBackPressed()
	}

	override fun initDataBinding() {
	}

	override fun initAfterBinding() {
	}

	override fun initStartView() {
	}

	override fun composeScreen(): BaseComposeScreen = StoreCouponScreen(getTrackerService(), viewModel)

	companion object {
		const val DEFAULT_INDEX = 0
	}
}
