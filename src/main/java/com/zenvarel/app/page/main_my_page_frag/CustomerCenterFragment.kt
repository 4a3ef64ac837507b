/*
 * Hosts the customer center screen: the fragment supplies a Compose screen built from the tracker
 * service and its Koin-injected view model, leaves its binding hooks empty, and reports itself as
 * the inquiry page for tracking.
 */
package com.zenvarel.app.page.main_my_page_frag

import android.view.View
import base.BaseFragment
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import core.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tracking.PageInfo

class CustomerCenterFragment : BaseFragment<FragmentDummyBinding, CustomerCenterViewModel2>(R.layout.fragment_dummy) {
    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    override val viewModel: CustomerCenterViewModel2 by viewModel()

    override fun composeScreen(): BaseComposeScreen? =
        CustomerCenterScreen(trackerService,viewModel)

    override fun initDataBinding() {

    }

    override fun initStartView() {

    }

    override fun initAfterBinding() {

    }

    /**
     * This getter is evaluated on each read and always yields the same page value.
     */
    override val pageTrackerType: PageInfo get() {
        return PageInfo.Inquiry
    }
}
