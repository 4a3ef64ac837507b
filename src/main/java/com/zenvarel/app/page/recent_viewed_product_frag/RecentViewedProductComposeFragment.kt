/*
 * Shows the recent-products Compose screen inside a fragment that uses a placeholder layout.
 * composeScreen builds a RecentProductScreen from the inherited trackerService and this fragment's
 * Koin view model. pageTrackerType reports the page as PageInfo.RecentProduct. The binding,
 * start-view and tracker-printing hooks are left empty.
 */
package com.zenvarel.app.page.recent_viewed_product_frag

import android.view.View
import com.zenvarel.R
import app.recent.product.RecentProductScreen
import app.recent.product.RecentProductViewModel
import com.zenvarel.databinding.FragmentDummyBinding
import app.tracking.PageInfo
import core.base.BaseComposeScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.base.BaseFragment

class RecentViewedProductComposeFragment : BaseFragment<FragmentDummyBinding, RecentProductViewModel>(R.layout.fragment_dummy) {

    /**
     * Resolved lazily by Koin and scoped to this fragment. The base class and the screen share
     * this one view model.
     */
    override val viewModel: RecentProductViewModel by viewModel()

    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    override fun initDataBinding() {
    }

    override fun initStartView() {
    }

    override fun initAfterBinding() {

    }


    /**
     * A new RecentProductScreen is built on each call, but every instance gets the same
     * fragment-scoped view model.
     */
    override fun composeScreen(): BaseComposeScreen {
        return RecentProductScreen(
            trackerService,
            viewModel
        )
    }

    override val pageTrackerType: PageInfo
        get() = PageInfo.RecentProduct

    override fun printTracker() {
    }
}
