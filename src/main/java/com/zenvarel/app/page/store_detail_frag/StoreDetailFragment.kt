/*
 * Hosts the store home's compose screen and builds its view model and screen from the arguments
 * bundle. The navigation helpers below write that bundle, and the getters here read it back, so
 * the key strings on both sides must match. The view model gets the seller id, or an empty string
 * when it is absent, together with true. The screen gets the tracker, the view model, and the
 * entry point, section name and list position. A result from the store coupon page sends Reset to
 * the view model.
 */
package com.zenvarel.app.page.store_detail_frag

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import app.base.BaseFragment
import app.base.PopupTransitionConfig
import app.bundle.BundleBuilder
import app.tracking.PageInfo
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import product.analytics.StoreEventLogger
import target.StoreTarget

/**
 * Store (brand) home: the store header, its categories and products, search inside the store.
 */
class StoreDetailFragment : BaseFragment<FragmentDummyBinding, StoreProductsViewModel>(R.layout.fragment_dummy) {

    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    override val viewModel: StoreProductsViewModel by viewModel {
        parametersOf(requireArguments().getString("sellerId").orEmpty(), true)
    }

    /**
     * A store opened through actionWithTarget carries only sellerId. Its entry point and section
     * name therefore come back null here, and its position comes back 0.
     */
    override fun composeScreen(): BaseComposeScreen = StoreDetailScreen(
        trackerService,
        viewModel,
        requireArguments().getParcelable("entryPoint"),
        requireArguments().getString("sectionName"),
        requireArguments().getInt("position"),
        null
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Coupons downloaded on the store coupon page change the store's coupon button.
        setFragmentResultListener("request_key_store_coupon") { _, _ ->
            viewModel.sendEvent(DetailEvent.ResetEvent.Reset)
        }
    }

    override fun initStartView() {}

    override fun initDataBinding() {}

    override fun initAfterBinding() {}

    object StoreDetailDirections {
        /**
         * Opens the tapped store; where it was listed goes along for the store page's tracking.
         */
        fun fromReferralBuilder(data: StoreEventLogger.StoreTrackingData): PopupTransitionConfig =
            actionGlobalStoreDetailFragment(BundleBuilder().apply {
                bundle.putString("sellerId", data.sellerId)
                bundle.putParcelable("entryPoint", data.entryPoint)
                bundle.putString("sectionName", data.sectionName)
                // A missing position is stored as 0, which is also what getInt returns for an
                // absent key. For example, null and 0 both reach the screen as 0.
                bundle.putInt("position", data.position ?: 0)
            })
    }

    companion object {
        fun actionGlobalStoreDetailFragment(args: BundleBuilder): PopupTransitionConfig =
            PopupTransitionConfig(R.id.action_global_storeDetailFragment, args)

        /**
         * Lets callers use StoreDetailFragment.fromReferralBuilder without naming the nested
         * StoreDetailDirections object.
         */
        fun fromReferralBuilder(data: StoreEventLogger.StoreTrackingData): PopupTransitionConfig =
            StoreDetailDirections.fromReferralBuilder(data)

        fun actionWithTarget(target: StoreTarget): PopupTransitionConfig = when (target) {
            is StoreTarget.Id -> actionGlobalStoreDetailFragment(BundleBuilder().apply {
                bundle.putString("sellerId", target.storeId)
            })
        }
    }
}
