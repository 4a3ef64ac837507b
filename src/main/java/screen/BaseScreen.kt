package screen

import analytics.PageTrackerType
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import core.base.BaseComposeScreen
import core.base.ListStateHolder
import core.base.ObservableState2

/**
 * A compose screen with a search bar for its top bar: its page-view log goes out with the screen
 * log, and its other logs when the view model asks for them.
 */
abstract class BaseScreen : BaseComposeScreen() {

    /** The search bar above the content. */
    @Composable
    open fun TopSearchBar() {}

    @Composable
    override fun TopBar() {
        TopSearchBar()
    }

    /** The page-view log. */
    open fun trackView() {}

    /** The page's tracking type. */
    open fun getPageTrackerType(): PageTrackerType? = null

    override fun pageTrackerType(): PageTrackerType? = getPageTrackerType()

    /** The page's search and filter logs. */
    open fun sendTrackingEvents() {}

    override fun printTracker() {
        super.printTracker()
        trackView()
    }

    /** What the page shows when its list has nothing to show. */
    @Composable
    open fun DefaultScreen(modifier: Modifier) {}

    @Composable
    override fun EmptyContent() {
        DefaultScreen(Modifier)
    }

    fun <T> current(holder: ObservableState2<T>): T = holder.valueFor(this)

    fun <T> currentList(holder: ListStateHolder<T>): List<T> = holder.resolveList(this)

    fun <T> ObservableState2<T>.read(owner: Any): T = valueFor(owner)

    fun <T> ListStateHolder<T>.read(owner: Any): List<T> = resolveList(owner)
}

/**
 * The items in rows of [columns]; the last row is shorter unless [fill] pads it with nulls.
 */
fun <T> rowsOf(columns: Int, items: List<T>, fill: Boolean): List<List<T?>> =
    items.chunked(columns).map { row -> if (fill) row + List(columns - row.size) { null } else row }
