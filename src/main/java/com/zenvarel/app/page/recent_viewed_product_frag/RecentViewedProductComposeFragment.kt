package com.zenvarel.app.page.recent_viewed_product_frag

import android.view.View
import com.zenvarel.R
import app.recent.product.RecentProductScreen
import app.recent.product.RecentProductViewModel
import com.zenvarel.databinding.FragmentDummyBinding
import app.tracking.PageInfo
import core.base.BaseComposeScreen
import core.base.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.base.BaseFragment

class RecentViewedProductComposeFragment : BaseFragment(R.layout.fragment_dummy) {

    /**
     * Resolved lazily by Koin and scoped to this fragment.
     */
    private val viewModel: RecentProductViewModel by viewModel()

    override fun getBind(): (View) -> Any = FragmentDummyBinding::bind

    override fun initDataBinding() {
    }

    override fun initStartView() {
    }

    override fun initAfterBinding() {

    }


    override fun composeScreen(): BaseComposeScreen {
        return RecentProductScreen(
            getTrackerService(),
            viewModel
        )
    }

    override fun getPageTrackerType(): PageInfo {
        return PageInfo.RecentProduct;
    }

    override fun printTracker() {
    }

    /**
     * Same instance that composeScreen passes to RecentProductScreen, so the base class and the
     * screen share one view model.
     */
    override fun getViewModel(): BaseViewModel {
        return viewModel
    }
}
