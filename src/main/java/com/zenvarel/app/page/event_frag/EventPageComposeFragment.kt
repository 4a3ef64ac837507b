/*
 * Hosts the event detail Compose screen in a fragment with two Koin view models, a page model
 * built from the eventId argument and a comment model tied to the same event. After binding, it
 * collects both effect streams. A default web-view effect from the page model, or a fragment
 * result flagged isRefreshCommentList, sends a refresh to the comment model. A default error state
 * from the comment model opens the comments page for this event. onStart and onStop tell the page
 * model whether to destroy its web view.
 */
package com.zenvarel.app.page.event_frag

import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.base.PopupTransitionConfig
import app.bundle.BundleBuilder
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import app.detail.PageType
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.tracking.PageInfo

class EventPageComposeFragment : BaseFragment<FragmentDummyBinding, EventPageViewModel>(R.layout.fragment_dummy) {

    override val viewModel: EventPageViewModel by viewModel {
        // A missing eventId becomes an empty string, but requireArguments still throws if the
        // fragment has no arguments bundle.
        parametersOf(requireArguments().getString("eventId") ?: "")
    }

    private val actionViewModel: CommentsComposeViewModel by viewModel {
        // Reading viewModel.eventId here creates the page model first, so both models use the same
        // event id.
        parametersOf(viewModel.eventId, PageType.EventDetailPage)
    }

    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    override fun initAfterBinding() {
        eventEffectCollect()
        eventActionCollect()
    }

    override fun onBackPressed(): Boolean {
        return super.onBackPressed()
    }

    override fun initDataBinding() {
        setFragmentResultListener("REQUEST_REFRESH_IN_BACKGROUND") { requestKey, bundle ->
            if (requestKey == "REQUEST_REFRESH_IN_BACKGROUND" && bundle.getBoolean("isRefreshCommentList")
            ) {
                actionViewModel.sendEvent(EventPageAction.RefreshAction)
            }
        }
    }

    override val pageTrackerType: PageInfo
        get() = PageInfo.EventDetail

    private fun eventEffectCollect() {
        // The view lifecycle scope stops this collection when the view is destroyed, and a new
        // view starts a fresh one.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effects.collect { effect ->
                when (effect) {
                    is EventFragEffect.WebViewEffect.WebViewEffectDefault -> {
                        actionViewModel.sendEvent(EventPageAction.RefreshAction)
                    }

                    else -> {

                    }
                }
            }
        }
    }

    private fun eventActionCollect() {
        viewLifecycleOwner.lifecycleScope.launch {
            actionViewModel.effects.collect { state ->
                when (state) {
                    is EventFragState.ErrorState.ErrorDefault -> {
                        val args = BundleBuilder()
                        args.bundle.putString("eventId", viewModel.eventId)
                        args.bundle.putSerializable("screenType", PageType.CommentsDetailPage)
                        pushFragment(PopupTransitionConfig(R.id.action_global_commentsComposeFragment, args))
                    }

                    else -> {

                    }
                }
            }
        }
    }

    override fun initStartView() {

    }

    override fun visibilityGNB(): Boolean = false

    override fun onStart() {
        // false keeps the web view when the fragment becomes visible, and onStop sends true.
        viewModel.sendEvent(EventFragEffect.DestroyWebView(false))
        super.onStart()
    }

    override fun onStop() {
        viewModel.sendEvent(EventFragEffect.DestroyWebView(true))
        super.onStop()
    }

    override fun composeScreen(): BaseComposeScreen = EventPageComposeScreen(
        viewModel = viewModel, actionViewModel = actionViewModel, dataManager = dataManager, trackerService = trackerService
    )

}
