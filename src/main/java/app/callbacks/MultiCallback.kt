/*
 * Combines several callback interfaces in one object whose behaviour depends on the wrapped target
 * and, for span sizes, on kind. Each override casts target to the one type its path expects, so a
 * target of another type fails with ClassCastException when that callback fires. Only getSpanSize
 * reads kind.
 */
package app.callbacks

import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyModel
import com.zenvarel.app.page.cart_frag.CartListController
import com.zenvarel.app.page.event_frag.legacy.EventPageController
import com.zenvarel.app.page.point_frag.point.PointListFragment
import databinding.FragmentPointListBinding
import kotlin.jvm.functions.Function1
import yf.Task
import yf.h_2
import yf.k_2

class MultiCallback(
    val kind: Int,
    val target: Any,
) :
    pi.a_2<Any?>, h_2<Void, Boolean>, ft.b_2, EpoxyModel.SpanSizeOverrideCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The value goes to target, used as a one-argument function, and the function's result is
     * dropped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(p0: Any?) {
        (target as Function1<Any?, Any?>).invoke(p0)
    }

    override fun getSpanSize(p0: Int, p1: Int, p2: Int): Int {
        return when (kind) {
            // Kind 3 uses the cart list controller, and any other kind, such as 0 or 7, uses the
            // event page controller.
            3 -> CartListController.spanSize(target as CartListController, p0, p1, p2)
            else -> EventPageController.spanSize(target as EventPageController, p0, p1, p2)
        }
    }

    /**
     * The Void argument is unused, and the two tasks read at the start are passed on to dk.a_2
     * together with config.
     */
    override fun f(p0: Void?): Task<Boolean> {
        val config = target as dk.b_2
        val activatedTask: Task<ek.d_2> = config.c.b()
        val fetchedTask: Task<ek.d_2> = config.d.b()
        // Continues once both cached configs have been read
        val allComplete = k_2.g(activatedTask, fetchedTask)
        return allComplete.i(config.b, dk.a_2(config, activatedTask, fetchedTask))
    }

    override fun n(p0: Bundle?) {
        (target as ni.b_2).a.n(p0)
    }

    /**
     * The indicator is cleared before the fragment's own onRefresh runs, so a refresh state set
     * inside that call is not overwritten.
     */
    override fun onRefresh() {
        val fragment = target as PointListFragment
        (fragment.binding as FragmentPointListBinding).content.swipeRefreshLayout.isRefreshing = false
        fragment.onRefresh()
    }
}
