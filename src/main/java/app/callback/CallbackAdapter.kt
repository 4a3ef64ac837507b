/*
 * Adapts one target object to several callback interfaces, with kind and the target's runtime type
 * deciding which method is usable. getSpanSize dispatches on kind to a controller's static span
 * function, while f, g and accept ignore kind and each cast target to the type they need, so
 * calling one whose cast doesn't match throws ClassCastException.
 */
package app.callback

import com.airbnb.epoxy.EpoxyModel
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.j0_2
import com.zenvarel.app.page.cart_frag.CartListController
import com.zenvarel.app.page.event_frag.legacy.EventPageController
import com.zenvarel.app.page.review_frag.my_review_list.Pager_MyReviewListItemController
import java.util.concurrent.CountDownLatch
import yf.Task

class CallbackAdapter(val kind: Int, val target: Any) :
    yf.a_2, yf.h_2, EpoxyModel.SpanSizeOverrideCallback, ft.b_2 {
    /**
     * Casts target to String and value to j0_2?, then returns whatever Task FirebaseMessaging.j
     * produces for them.
     */
    override fun f(value: Any?): Task<*> {
        return FirebaseMessaging.j(target as String, value as j0_2?)
    }

    /**
     * Counts down the latch held as target and always returns null.
     */
    override fun g(task: Task<*>?): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Kind 2 picks the cart list and 3 the event page; every other value, such as 0 or 7,
        // falls to the review list.
        when (kind) {
            2 -> return CartListController.spanSizeNoItemModel35(
                target as CartListController?,
                totalSpanCount,
                position,
                itemCount
            )
            3 -> return EventPageController.spanSizeForCommentMore(
                target as EventPageController?,
                totalSpanCount,
                position,
                itemCount
            )
            else -> return Pager_MyReviewListItemController.spanSizeOf(
                target as Pager_MyReviewListItemController?,
                totalSpanCount,
                position,
                itemCount
            )
        }
    }

    /**
     * Only the cast to a one-argument function is checked, so a target that is some other type
     * fails here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
