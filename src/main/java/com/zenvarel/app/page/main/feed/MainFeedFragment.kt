/*
 * Hosts the main feed as a Compose screen inside the fragment_dummy layout, building
 * MainFeedScreen from the tracker service, its Koin FeedViewModel and the activity view model, and
 * leaving the view setup hooks empty.
 */
package com.zenvarel.app.page.main.feed

import android.view.View
import com.zenvarel.R
import app.base.BaseFragment
import core.base.BaseComposeScreen
import com.zenvarel.databinding.FragmentDummyBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainFeedFragment : BaseFragment<FragmentDummyBinding, FeedViewModel>(R.layout.fragment_dummy) {
    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    private val feedViewModel: FeedViewModel by viewModel()

    override fun composeScreen(): BaseComposeScreen = MainFeedScreen(trackerService, feedViewModel, activityViewModel)

    /**
     * The base class gets the same instance that is passed to MainFeedScreen.
     */
    override val viewModel: FeedViewModel
        get() = feedViewModel

    override fun initStartView() {}

    override fun initDataBinding() {}

    override fun initAfterBinding() {}
}
