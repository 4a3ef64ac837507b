package com.zenvarel.app.page.main_search_frag.compose

import android.os.Bundle
import android.view.View
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.setFragmentResultListener
import app.base.BaseFragment
import app.base.PopupTransitionConfig
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tracking.PageInfo as TrackerPageType

/**
 * Hosts the search screen as a Compose screen inside a placeholder layout and gets its view model
 * from Koin. It listens for fragment results under the key search_result and passes any keyword in
 * them to the view model as a search query. SearchNavigation supplies the navigation action that
 * opens this screen.
 */
class SearchFragment: BaseFragment<FragmentDummyBinding, MainSearchViewModel>(R.layout.fragment_dummy) {

    object SearchNavigation {
        fun navigationAction(): PopupTransitionConfig {
            return PopupTransitionConfig(R.id.action_global_searchFragment)
        }
    }

    override val viewModel: MainSearchViewModel by viewModel()

    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A keyword such as "shoes" becomes text with a collapsed selection at index 5, which puts
        // the cursor at its end. A bundle with no keyword sends nothing.
        setFragmentResultListener(
            requestKey = "search_result",
            listener = { _key: String, _bundle: Bundle ->
                val keyword = _bundle.getString("keyword")
                keyword?.let { query ->
                    viewModel.sendEvent(
                        event = SearchEvent.SearchQuery(
                            query = TextFieldValue(
                                text = query,
                                selection = TextRange(index = query.length)
                            )
                        )
                    )
                }
            }
        )
    }

    override fun composeScreen(): BaseComposeScreen = SearchScreen(tracker = trackerService, viewModel = viewModel)

    override val pageTrackerType: TrackerPageType get() = TrackerPageType.Search

    /**
     * The bottom navigation bar is hidden on this screen, and the three setup hooks below are left
     * empty.
     */
    override fun visibilityGNB(): Boolean { return false }
    override fun initAfterBinding() { }
    override fun initStartView() { }
    override fun initDataBinding() { }

}
