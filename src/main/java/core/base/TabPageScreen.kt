package core.base

import analytics.AnalyticsSink
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.NoItemHolder
import app.mvi.FragmentEventViewModel
import app.tracking.UserTracker

/**
 * A compose screen shown as one tab page of a [PagerComposeScreen]: its tracker, its place in the
 * pager, the pager's view model and its own view model (getTracker and getViewModel hand them to the
 * base). An empty page shows [NoItemView].
 */
abstract class TabPageScreen : BaseComposeScreen(), TabItem {
    abstract val tracker: UserTracker

    abstract val index: Int

    abstract val parentPagerViewModel: Presenter

    abstract val viewModel: FragmentEventViewModel

    override fun getViewModel(): BaseMviViewModel = viewModel

    override fun getTracker(): AnalyticsSink = tracker

    /** What an empty page shows: the app's no-item view unless a page draws its own. */
    @Composable
    open fun NoItemView(modifier: Modifier, noItemData: NoItemHolder, onClick: () -> Unit) {
        super.NoItemContent(modifier, noItemData, onClick)
    }

    @Composable
    override fun NoItemContent(modifier: Modifier, noItemData: NoItemHolder, onClick: () -> Unit) {
        NoItemView(modifier, noItemData, onClick)
    }
}
