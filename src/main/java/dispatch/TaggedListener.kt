/*
 * Combines four callback roles on one _target. c walks initializer.b.O() and calls initializer.c.a
 * with each context and 1. e maps _kind to a span-size lookup on one of five controller types.
 * onSuccess passes its result to _target invoked as a function. The cast happens on every call, so
 * which overrides are usable depends on what was passed in.
 */
package dispatch

import com.airbnb.epoxy.v_2
import com.zenvarel.app.dialog.filter.review.ReviewFilterBottomDialogController
import com.zenvarel.app.page.cart_frag.CartListController
import com.zenvarel.app.page.event_frag.legacy.EventPageController
import com.zenvarel.app.page.product_epoxy_frag.review_list.ReviewListItemController
import kr.co.fenlerex.core.base.BasePagedEpoxyController

/**
 * One class serving several callback interfaces; [_kind] selects which
 * span size lookup [e] delegates to.
 */
class TaggedListener(
    @JvmField val _kind: Int,
    @JvmField val _target: Any?,
) : wd.b_2.a_2<Any?>,
    r3.d_2,
    v_2.b_2,
    th.b_2<Any?> {

    // Schedules every active context once.
    override fun c(): Any? {
        val initializer = _target as ud.q_2
        for (context in initializer.b.O()) {
            initializer.c.a(context, 1)
        }
        return null
    }

    override fun e(position: Int, spanCount: Int, spanIndex: Int): Int =
        when (_kind) {
            2 -> ReviewFilterBottomDialogController.spanSizeOfShoesTitle(_target as ReviewFilterBottomDialogController, position, spanCount, spanIndex)
            4 -> CartListController.spanSizeAddModel13(_target as CartListController, position, spanCount, spanIndex)
            5 -> EventPageController.spanSizeForCommentSend(_target as EventPageController, position, spanCount, spanIndex)
            6 -> ReviewListItemController.errorModelSpanSize(_target as ReviewListItemController, position, spanCount, spanIndex)
            else -> BasePagedEpoxyController.spanSizeForPagedProgressModel(_target as BasePagedEpoxyController, position, spanCount, spanIndex)
        }

    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        (_target as (Any?) -> Any?).invoke(result)
    }
}
