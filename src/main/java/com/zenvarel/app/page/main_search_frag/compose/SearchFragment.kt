package com.zenvarel.app.page.main_search_frag.compose

import android.os.Bundle
import android.view.View
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.setFragmentResultListener
import com.zenvarel.R
import core.AbsComposeScreenFragment
import core.NavAction
import com.zenvarel.databinding.FragmentDummyBinding
import mvi.ScreenViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tracking.PageInfo as TrackerPageType

class SearchFragment: AbsComposeScreenFragment<FragmentDummyBinding, MainSearchViewModel>(R.layout.fragment_dummy) {

    object SearchNavigation {
        fun navigationAction(): NavAction {
            return NavAction(actionId = R.id.action_global_searchFragment, navOptions = NavAction.PRESET_OPTIONS)
        }
    }

    private val viewModel: MainSearchViewModel by viewModel()

    override fun getViewModel(): ScreenViewModel {
        return viewModel
    }

    override fun getBind(): (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener(
            requestKey = "search_result",
            listener = { _key: String, _bundle: Bundle ->
                val keyword = _bundle.getString("keyword")
                keyword?.let { query ->
                    viewModel.sendEvent(
                        fragEvent = SearchEvent.SearchQuery(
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

    override fun composeScreen() = SearchScreen(eventLogger = this@SearchFragment.getTrackerService(), fragmentViewModel = viewModel)

    override fun getPageTrackerType(): TrackerPageType = TrackerPageType.Search

    override fun visibilityGNB(): Boolean { return false }
    override fun initAfterBinding() { }
    override fun initStartView() { }
    override fun initDataBinding() { }

}
