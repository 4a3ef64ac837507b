/*
 * Wraps one target object for two uses: as a result consumer it calls target as a one-argument
 * function, and as an Epoxy span size callback it casts target to a controller picked by kind and
 * asks that controller for the span. Kind 0 and 1 pick the first two controllers, and any other
 * value picks the event page one.
 */
package reviewfilter

import com.airbnb.epoxy.EpoxyModel
import com.zenvarel.app.dialog.filter.review.ReviewFilterBottomDialogController
import com.zenvarel.app.page.cart_frag.CartListController
import com.zenvarel.app.page.event_frag.legacy.EventPageController
import consumer.ResultConsumer

class DispatchingCallback(
    val kind: Int,
    val target: Any,
) : EpoxyModel.SpanSizeOverrideCallback, ResultConsumer<Any?> {
    override fun accept(arg: Any?) {
        (target as (Any?) -> Any?)(arg)
    }

    // kind selects which controller computes the span size
    override fun getSpanSize(gridSpanCount: Int, position: Int, itemCount: Int): Int = when (kind) {
        0 -> ReviewFilterBottomDialogController.spanSizeOfSensationTitle(target as ReviewFilterBottomDialogController, gridSpanCount, position, itemCount)
        1 -> CartListController.spanSizeNoItemModel33(target as CartListController, gridSpanCount, position, itemCount)
        else -> EventPageController.spanSizeForTagTop(target as EventPageController, gridSpanCount, position, itemCount)
    }
}
