/*
 * Hosts the Compose search-result screen for a query. The query argument is read once, when the
 * FilterViewModel is created, and the screen shares that view model. initStartView then copies the
 * caller's tracker type and input method from the arguments into the view model's screen state.
 * initAfterBinding listens for view-model effects; on BackScreen it returns the keyword to the
 * previous screen and navigates up. Directions writes arguments under the same keys the fragment
 * reads, so the two must stay in sync.
 */
package com.zenvarel.app.page.main_search_frag.compose.result

import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.base.NavigationAction
import app.bundle.BundleBuilder
import com.zenvarel.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.zenvarel.databinding.FragmentDummyBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.tracking.PageInfo
import core.base.BaseComposeScreen
import app.mvi.BaseViewModel
import search.InputMethod
import app.search.result.BackScreen
import app.search.result.FilterViewModel
import app.search.result.InputMethodLambda
import app.search.result.SearchResultScreen
import app.search.result.TrackerTypeLambda
import app.search.result.effects
import app.search.result.inputMethod

class SearchResultFragment : BaseFragment<FragmentDummyBinding, FilterViewModel>(R.layout.fragment_dummy) {
    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    /**
     * The view model is created on first access, using the "query" argument; a missing query
     * becomes an empty string. requireArguments throws if the fragment was opened without
     * arguments.
     */
    private val filterViewModel: FilterViewModel by viewModel {
        parametersOf(requireArguments().getString("query") ?: "")
    }

    override val viewModel: FilterViewModel
        get() = filterViewModel

    override fun composeScreen(): BaseComposeScreen {
        return SearchResultScreen(
            trackerService = trackerService,
            viewModel = filterViewModel
        )
    }

    override val pageTrackerType: PageInfo
        get() = PageInfo.SearchResults

    override fun initDataBinding() {

    }
    override fun visibilityGNB(): Boolean = false

    override fun initStartView() {
        // The safe casts turn an absent or wrongly typed argument into null rather than throwing,
        // so the lambdas below may receive null.
        val lastTrackerType = requireArguments().getParcelable<Parcelable>("lastTrackerType") as? PageInfo
        val inputMethod = requireArguments().getSerializable("inputMethod") as? InputMethod
        val screenState = filterViewModel.screenState
        // Both values go through sendState, paired with the matching screenState field, rather
        // than being assigned directly.
        filterViewModel.sendState(
            screenState.lastTrackerType,
            TrackerTypeLambda(lastTrackerType)
        )
        filterViewModel.sendState(
            screenState.inputMethod,
            InputMethodLambda(inputMethod)
        )
    }

    override fun printFirebaseTracker() {
    }

    override fun initAfterBinding() {
        // Launching in the view lifecycle scope cancels collection when the view is destroyed, so
        // effects are never handled without a view.
        viewLifecycleOwner.lifecycleScope.launch {
            filterViewModel.effects.onEach {
                when (it) {
                    // Hands the chosen keyword back to the previous screen and leaves
                    is BackScreen -> {
                        // The result is set before navigateUp so a listener for "search_result" on
                        // the previous screen receives the keyword.
                        setFragmentResult("search_result", bundleOf("keyword" to it.keyword))
                        findNavController().navigateUp()
                    }
                }
            }.collect()
        }
    }

    object Directions {
        /**
         * Only query is required; a null tracker type or input method is still passed to the
         * BundleBuilder calls.
         */
        fun actionGlobalSearchResult(
            query: String,
            lastTrackerType: PageInfo? = null,
            inputMethod: InputMethod? = null
        ) = NavigationAction(
            R.id.action_global_searchResultFragment,
            BundleBuilder().apply {
                bundle.putString("query", query)
                putParcelable("lastTrackerType", lastTrackerType, false)
                putSerializable("inputMethod", inputMethod)
            },
            NavigationAction.DEFAULT_TRANSITION
        )
    }

}
