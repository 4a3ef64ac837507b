package screen

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.tracking.UserTracker
import core.base.PagerScreenOwner
import core.base.Presenter
import core.base.TabItem

/** A page of a pager screen (core.base.TabItem, as TabPagerContent takes them). */
typealias ChildScreen = TabItem

/** A pager screen's view model: it is told the selected page (core.base.Presenter). */
typealias PagerViewModel = Presenter

/** The view model a screen shows (core.base.BaseMviViewModel). */
typealias BaseViewModel = core.base.BaseMviViewModel

/**
 * A screen made of pages: its pages, the view model it shows and the pager's view model, which
 * knows the selected page.
 */
interface PagerScreen : PagerScreenOwner {
    val tracker: UserTracker
    val pages: SnapshotStateList<ChildScreen>
    /** Room is left under the pages for the bottom bar. */
    val hasBottomPadding: Boolean
    /** The height of the bar above the pages, in dp. */
    val pageSize: Int
    val screenViewModel: BaseViewModel
    val state: PagerViewModel
    val currentPageIndex: Int

    override fun currentTab(): Int = currentPageIndex
}
