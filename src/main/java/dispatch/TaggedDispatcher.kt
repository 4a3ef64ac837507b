/*
 * Implements four callback interfaces in one class, and each override casts _target to the type it
 * needs. a walks a Cursor and passes each row's id and name to the store with MESSAGE_TOO_OLD.
 * accept and c forward to _target, while e picks a span-size helper according to _kind.
 */
package dispatch

import android.database.Cursor
import com.airbnb.epoxy.v_2
import com.zenvarel.app.page.cart_frag.CartListController
import com.zenvarel.app.page.event_frag.legacy.EventPageController
import com.zenvarel.app.page.product_compose.tag.ProductTagListController
import kr.co.fenlerex.core.base.BaseEpoxyController
import app.dispatch2.u_2

/**
 * One class serving several callback interfaces; [_kind] selects which
 * span size lookup [e] delegates to.
 */
class TaggedDispatcher(
    @JvmField val _kind: Int,
    @JvmField val _target: Any?,
) : wd.b_2.a_2<Any?>, u_2.a_2<Any?, Any?>, v_2.b_2, ft.b_2<Any?> {

    // Drops every event returned by the cursor as too old.
    override fun a(dbRows: Any?): Any? {
        val store = _target as u_2
        // Column 0 is read as an int and column 1 as a string. Reading starts from the cursor's
        // current position, and the cursor is not closed here.
        val cursor = dbRows as Cursor
        while (cursor.moveToNext()) {
            val id = cursor.getInt(0)
            val name = cursor.getString(1)
            store.b(id, rd.c_2.a_2.MESSAGE_TOO_OLD, name)
        }
        return null
    }

    override fun accept(state: Any?) {
        @Suppress("UNCHECKED_CAST")
        (_target as (Any?) -> Any?).invoke(state)
    }

    override fun c(): Any? = (_target as vd.c_2).c()

    override fun e(position: Int, spanCount: Int, spanIndex: Int): Int =
        when (_kind) {
            2 -> CartListController.spanSizeAddModel7(_target as CartListController, position, spanCount, spanIndex)
            3 -> EventPageController.spanSizeForProductTop(_target as EventPageController, position, spanCount, spanIndex)
            4 -> ProductTagListController.bottomLineSpanLookup(_target as ProductTagListController, position, spanCount, spanIndex)
            else -> BaseEpoxyController.spanSizeForRetryErrorModel(_target as BaseEpoxyController, position, spanCount, spanIndex)
        }
}
