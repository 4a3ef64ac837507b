/*
 * Adapts one stored target object to several callback interfaces, so a single class can act as a
 * cursor consumer, task continuation, span-size callback, result consumer or refresh listener.
 * Each callback casts `$target` to the type it needs and forwards to it, so the target must match
 * whichever interface the caller uses, or a ClassCastException follows. Only getSpanSize reads
 * kind.
 */
package app.dispatch2

import android.database.Cursor
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyModel
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.j0_2
import com.zenvarel.app.dialog.filter.review.ReviewFilterBottomDialogController
import com.zenvarel.app.page.cart_frag.CartListController
import com.zenvarel.app.page.event_frag.legacy.EventPageController
import consumer.ResultConsumer
import core.base.BaseFragment
import yf.SuccessContinuation
import yf.Task

class ForwardingCallback(kind: Int, `$target`: Any?) : DatabaseStore.CursorConsumer,
    SuccessContinuation<Any?, Any?>, EpoxyModel.SpanSizeOverrideCallback, ResultConsumer,
    SwipeRefreshLayout.OnRefreshListener {

    val kind: Int

    val `$target`: Any?

    override fun consume(cursor: Cursor?): Any? {
        // A null cursor throws here; rows are read until moveToNext returns false, and the cursor
        // is not closed by this method.
        while (cursor!!.moveToNext()) {
            var myActions = (`$target`
                    as MutableMap<Long, MutableSet<DatabaseStore.NameValue?>?>)
            // Rows sharing a column-0 id are grouped into one set, created the first time that id
            // appears; for example rows (5,a,1) and (5,b,2) both land in the set under key 5.
            var actions = myActions[cursor.getLong(0)]
            if (actions == null) {
                actions = HashSet<DatabaseStore.NameValue?>()
                myActions[cursor.getLong(0)] = actions
            }
            actions!!.add(
                DatabaseStore.NameValue(cursor.getString(1), cursor.getString(2))
            )
        }
        // Results go into the target map, so the return value carries nothing.
        return null
    }

    override fun accept(value: Any?) {
       (`$target` as Function1<Any?, Unit>).invoke(value)
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Kinds 2 and 3 select the review-filter and cart controllers; any other value, including
        // 0 and 1, goes to the event page controller.
        return when (kind) {
            2 -> ReviewFilterBottomDialogController.filterSpanSize(
                `$target` as ReviewFilterBottomDialogController, totalSpanCount, position, itemCount
            )
            3 -> CartListController.cartSpanSize(
                `$target` as CartListController, totalSpanCount, position, itemCount
            )
            else -> EventPageController.eventSpanSize(
                `$target` as EventPageController, totalSpanCount, position, itemCount
            )
        }
    }

    override fun then(result: Any?): Task<Any?> {
        return FirebaseMessaging.c((`$target` as String), (result as j0_2?))
    }

    override fun onRefresh() {
        BaseFragment.onSwipeRefresh(`$target` as BaseFragment<*, *, *>)
    }

    init {
        this.kind = kind
        this.`$target` = `$target`
    }
}
