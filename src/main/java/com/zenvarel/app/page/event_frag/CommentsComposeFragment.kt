/*
 * Hosts a Compose comments screen inside a fragment, building its view model from the "eventId"
 * and "screenType" arguments and giving the screen that view model plus the base class's data
 * manager and tracker. After binding, it collects the view model's effects. A retry error effect
 * becomes a fragment result asking a listening screen to refresh its comment list, and other
 * effects are ignored.
 */
package com.zenvarel.app.page.event_frag

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.tracking.PageInfo

class CommentsComposeFragment : BaseFragment<FragmentDummyBinding, CommentsComposeViewModel>(R.layout.fragment_dummy) {

    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    /**
     * A missing eventId becomes an empty string, while requireArguments throws if the fragment has
     * no arguments at all.
     */
    override val viewModel: CommentsComposeViewModel by viewModel {
        parametersOf(
            requireArguments().getString("eventId").orEmpty(),
            requireArguments().getSerializable("screenType")
        )
    }

    override fun composeScreen(): BaseComposeScreen = CommentsComposeScreen(viewModel, dataManager, trackerService)

    override fun visibilityGNB(): Boolean = false

    override fun initStartView() {}

    override fun initDataBinding() {}

    override fun initAfterBinding() {
        // Tying collection to viewLifecycleOwner ends it when the fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effects.collect { effect ->
                when (effect) {
                    is EventFragState.ErrorState.RetryAction -> {
                        // Ask the listening screen to reload the comment list
                        val bundle = bundleOf(Pair("isRefreshCommentList", true))
                        setFragmentResult("REQUEST_REFRESH_IN_BACKGROUND", bundle)
                    }

                    else -> Unit
                }
            }
        }
    }

    override val pageTrackerType: PageInfo get() = PageInfo.Comments

}
