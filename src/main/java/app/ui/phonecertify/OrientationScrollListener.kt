package app.ui.phonecertify

import androidx.recyclerview.widget.RecyclerView
import com.zenvarel.app.view.OrientationAwareRecyclerView

/**
 * Marks the view as scrolling while the scroll state is not idle and,
 * once it becomes idle, schedules a delayed release of pending layout requests.
 */
class OrientationScrollListener(private val view: OrientationAwareRecyclerView) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Both dragging and settling count as scrolling, so a fling keeps the flag set until it
        // stops.
        val userScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;

        view.isUserScrolling = userScrolling;

        // While isReleasePending is set, no further release is posted. This listener never clears
        // the flag.
        if (!userScrolling && !view.isReleasePending) {
            view.isReleasePending = true;

            view.postDelayed(view::releaseLayoutRequests, view.releaseDelayMillis);
        }
    }
}
