/*
 * Hosts the compose-drawn curated list inside a fragment whose layout only binds a placeholder.
 * The fragment's arguments carry a FileUpload under "eventType", which the navigator writes and
 * the view model factory reads back. The view-setup hooks are empty because the compose screen
 * does the drawing.
 */
package com.zenvarel.app.page.main.feed.theme

import android.view.View
import app.base.BaseFragment
import app.base.PopupTransitionConfig
import app.bundle.BundleBuilder
import app.curation.ui.StyleCurationScreen
import app.curation.ui.StyleCurationViewModel
import app.model.FileUpload
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A curated landing list (theme, style, edition, time sale, pop-up, promotion, brand issue): the
 * list named by the "eventType" argument, drawn by [StyleCurationScreen].
 */
class StyleCurationFragment : BaseFragment<FragmentDummyBinding, StyleCurationViewModel>(R.layout.fragment_dummy) {

    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    override val viewModel: StyleCurationViewModel by viewModel {
        // requireArguments throws without arguments and the cast fails for any other type. Open
        // the fragment only through create, which stores the right value.
        parametersOf(requireArguments().getSerializable(ARG_EVENT_TYPE) as FileUpload)
    }

    /**
     * Returns false for this screen.
     */
    override fun visibilityGNB(): Boolean = false

    override fun composeScreen(): BaseComposeScreen = StyleCurationScreen(trackerService, viewModel)

    override fun initStartView() {}

    override fun initDataBinding() {}

    override fun initAfterBinding() {}

    object StyleCurationNavigator {
        /**
         * Opens the curated list of [eventType].
         */
        fun create(eventType: FileUpload): PopupTransitionConfig = PopupTransitionConfig(
            R.id.action_global_styleCurationThemeFragment,
            BundleBuilder().apply { bundle.putSerializable(ARG_EVENT_TYPE, eventType) }
        )
    }

    companion object {
        private const val ARG_EVENT_TYPE = "eventType"

        /**
         * Delegates to the navigator, so both entry points build the same action and bundle.
         */
        fun create(eventType: FileUpload): PopupTransitionConfig = StyleCurationNavigator.create(eventType)
    }
}
