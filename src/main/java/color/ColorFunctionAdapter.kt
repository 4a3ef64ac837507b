/*
 * Makes one target serve as a result consumer, span-size callback, transfer curve and handler
 * source, casting it on each call. Kind 3 routes span sizes to the cart list and any other value
 * to the event page product list. Registration locks on the proxy itself, so the source check and
 * the pending-list add are not interleaved with other code holding that lock.
 */
package color

import com.airbnb.epoxy.EpoxyModel
import com.zenvarel.app.page.cart_frag.CartListController
import com.zenvarel.app.page.event_frag.legacy.EventPageController
import ft.ResultConsumer
import kotlin.math.pow
import app.callbacks.DeferredSourceProxy
import qi.BaseEventHandler
import qi.DisabledHandlerSource
import qi.HandlerSource
import app.result.EventRegistry

class ColorFunctionAdapter(private val kind: Int, private val target: Any) :
    ColorAdapterTarget,
    EventRegistry.Listener,
    HandlerSource,
    EpoxyModel.SpanSizeOverrideCallback,
    ResultConsumer {

    override fun accept(t: Any?) {
        target as Function1<Any?, Unit>
        target(t)
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        when (kind) {
            3 -> {
                target as CartListController
                return CartListController.spanSizeInsertSellers27(target, totalSpanCount, position, itemCount)
            }

            else -> {
                target as EventPageController
                return EventPageController.spanSizeForProductList(target, totalSpanCount, position, itemCount)
            }
        }
    }

    override fun transform(d: Double): Double {
        target as TransferParams
        // Same shape as the plain curve but with both pieces shifted. Above threshold powerOffset
        // is added, and below it a line with slope and offset is used; e.g. slope 2, linearOffset
        // 0.1 and d 0.1 give 0.3.
        return if (d >= target.threshold) {
            (target.scale * d + target.offset).pow(target.gamma) + target.powerOffset
        } else {
            target.linearSlope * d + target.linearOffset
        }
    }


    override fun register(listener: BaseEventHandler) {
        target as DeferredSourceProxy
        synchronized(target) {
            // Handlers registered before the real source is ready are kept for later
            if (target.source is DisabledHandlerSource) {
                target.pendingHandlers.add(listener)
            }
            // The listener reaches the current source whether or not it was also queued.
            target.source.register(listener)
        }
    }
}
