package app.bookmark2

import analytics.AnalyticsSink
import analytics.PageTrackerType
import androidx.compose.foundation.lazy.LazyListState
import app.bookmark.BookmarkViewModel
import app.tracking.UserTracker
import core.base.BaseComposeScreen
import core.base.ListStateHolder
import core.base.ObservableState2
import core.base.PagerScreenItem
import core.base.ScreenEvent
import core.base.TabItem
import lazycolumn.CoreLazyColumnListState

/**
 * A page of the bookmark pager: its tracker, the pager's view model and its own index, its page
 * view log when the pager selects it, its empty view's button, and its paged list's reads.
 */
abstract class BookmarkPageScreen : BaseComposeScreen(), TabItem, PagerScreenItem {
    abstract val tracker: UserTracker

    abstract val parentPagerViewModel: BookmarkViewModel

    abstract val pageIndex: Int

    abstract fun getScreenType(): PageTrackerType

    open fun onNoItemButtonClick() {}

    open fun sendPagedInitEvent() {}

    open fun logScreenView() {}

    override fun getTracker(): AnalyticsSink = tracker

    override fun pageTrackerType(): PageTrackerType = getScreenType()

    override fun trackerType(): PageTrackerType = getScreenType()

    override fun onClickNoItemButton() = onNoItemButtonClick()

    /** Shown: the page's lists follow its view model from now on (as the home tab's pages do). */
    override fun onPageVisible() {
        getViewModel().sendEvent(ScreenEvent.ScreenLoadEvent(true))
    }

    /** The pager's selected tab; this page logs its view when it is the one selected. */
    override fun onParentPageChanged(page: Int) {
        parentPagerViewModel.updateState(page)
        if (page == pageIndex) logScreenView()
    }

    /** Whether the list is being pulled to refresh. */
    val isRefreshingState: ObservableState2<Boolean> get() = getViewModel().pagedState.stateIsRefresh

    /** The paged list's current entries. */
    fun <T> pagedList(holder: ListStateHolder<T>): List<T> = holder.values()

    val CoreLazyColumnListState.listState: LazyListState get() = lazyListState
}
