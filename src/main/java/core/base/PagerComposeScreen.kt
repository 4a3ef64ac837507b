package core.base

import analytics.AnalyticsSink
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * A compose screen made of tab pages (the coupon box): its tracker, the view model it shows, the
 * pager's view model (which knows the selected page) and its pages. The screen draws its own
 * scaffold ([CreateScaffold]); the pages go where it places [PagerContent].
 */
abstract class PagerComposeScreen : BaseComposeScreen(), PagerScreenOwner {
    abstract val tracker_: AnalyticsSink

    abstract val viewModel_: BaseMviViewModel

    abstract val pagerViewModel: Presenter

    abstract val pages: SnapshotStateList<TabItem>

    /** The count the screen shows in its tabs. */
    abstract fun getCount(): Int

    @Composable
    abstract fun PagerContent()

    /** The scaffold around the pages; the top bar and the pages in a plain scaffold unless a screen draws its own. */
    @Composable
    open fun CreateScaffold() {
        super.ScaffoldScreen()
    }

    /** The scaffold's content: the pages. */
    @Composable
    open fun ItemContent() {
        PagerContent()
    }

    override fun getViewModel(): BaseMviViewModel = viewModel_

    override fun getTracker(): AnalyticsSink = tracker_

    @Composable
    override fun Content() {
        ItemContent()
    }

    @Composable
    override fun ScaffoldScreen() {
        CreateScaffold()
    }

    override fun currentTab(): Int = pagerViewModel.currentPosition
}
