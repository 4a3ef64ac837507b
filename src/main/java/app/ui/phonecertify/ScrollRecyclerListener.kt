/*
 * Passes each RecyclerView scroll callback on to the listener lists held by the given
 * ScrollRecyclerView. Flowable.fromIterable without a scheduler calls each listener in list order
 * on the calling thread.
 */
package app.ui.phonecertify

import androidx.recyclerview.widget.RecyclerView
import com.zenvarel.app.view.ScrollChangedAction
import com.zenvarel.app.view.ScrollRecyclerView
import com.zenvarel.app.view.ScrollStateChangedAction
import io.reactivex.Flowable

class ScrollRecyclerListener(private val view: ScrollRecyclerView) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        Flowable.fromIterable(view.onScrollStateChangedList).subscribe(
            ScrollStateChangedAction(newState)::invoke
        )

        // State changes are also printed to standard output.
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                println("The RecyclerView is not scrolling")
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                println("Scrolling now")
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                println("Scroll Settling")
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Each scroll step passes dx, dy and the RecyclerView to every listener in
        // onScrollRecyclerChangeListenerList.
        Flowable.fromIterable(view.onScrollRecyclerChangeListenerList).subscribe(ScrollChangedAction(dx, dy, recyclerView)::invoke)
    }
}
