/*
 * Hosts the store coupon Compose screen inside a fragment, with the bottom navigation hidden.
 * Callers navigate here through actionGlobalStoreCoupon, which puts a seller id into the arguments
 * that the view model reads when it is created. Leaving by back press posts an empty fragment
 * result.
 */
package com.zenvarel.app.page.store_detail_frag.coupon

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import app.base.PopupTransitionConfig
import app.bundle.BundleBuilder
import com.zenvarel.R
import org.koin.core.parameter.parametersOf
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
		// requireArguments throws if the fragment was opened without arguments. A missing
		// "sellerId" key passes null instead.
		parametersOf(requireArguments().getString("sellerId"))
	}

	override fun visibilityGNB(): Boolean = false

	override fun onBackPressed(): Boolean {
		// The result is posted before the base back handling runs. Its bundle is empty, so a
		// listener on this key learns only that the screen was left.
		setFragmentResult("request_key_store_coupon", Bundle())
		return super.onBackPressed()
	}

	override fun initDataBinding() {
	}

	override fun initAfterBinding() {
	}

	override fun initStartView() {
	}

	override fun composeScreen(): BaseComposeScreen = StoreCouponScreen(trackerService, viewModel)

	companion object {
		const val DEFAULT_INDEX = 0

		// The same "sellerId" key must match what the view model's parameter reads. A null id is
		// stored as is.
		fun actionGlobalStoreCoupon(sellerId: String?): PopupTransitionConfig =
			PopupTransitionConfig(R.id.action_global_storeCouponFragment, BundleBuilder().apply {
				bundle.putString("sellerId", sellerId)
			})
	}
}
