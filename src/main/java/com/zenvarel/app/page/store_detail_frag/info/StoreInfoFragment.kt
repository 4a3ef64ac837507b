/*
 * Opens the store info page for a seller that is passed in the arguments bundle. The fragment
 * hands that seller to StoreInfoViewModel, which loads nothing more, and StoreInfoScreen is built
 * from the view model and the tracker.
 */
package com.zenvarel.app.page.store_detail_frag.info

import android.view.View
import app.base.BaseFragment
import app.base.PopupTransitionConfig
import app.bundle.BundleBuilder
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import seller.SellerEntity

/**
 * Host of the store info page (hours, phone, KakaoTalk ID) of the store it is opened with.
 */
class StoreInfoFragment : BaseFragment<FragmentDummyBinding, StoreInfoViewModel>(R.layout.fragment_dummy) {

    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    override val viewModel: StoreInfoViewModel by viewModel {
        // If the seller is missing or null, the fragment falls back to an empty SellerEntity() so
        // the view model can still be built instead of failing.
        parametersOf(requireArguments().getParcelable<SellerEntity>("seller") ?: SellerEntity())
    }

    override fun composeScreen(): BaseComposeScreen = StoreInfoScreen(trackerService, viewModel)

    override fun visibilityGNB(): Boolean = false

    override fun initStartView() {}

    override fun initDataBinding() {}

    override fun initAfterBinding() {}

    companion object {
        fun actionGlobalStoreInfo(seller: SellerEntity?): PopupTransitionConfig =
            PopupTransitionConfig(R.id.action_global_storeInfoFragment, BundleBuilder().apply {
                // A null seller is put into the bundle as null, so it ends up in the empty-entity
                // fallback in viewModel.
                bundle.putParcelable("seller", seller)
            })
    }
}
