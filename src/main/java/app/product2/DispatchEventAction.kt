/*
 * When invoked, routes a GoToProductPositionEvent for the held builder through the event router.
 * When the builder is null it does nothing.
 */
package app.product2

import app.event.TrackingEvent
import app.navigation.MainEventRouter
import product.analytics.ProductDetailEventLogger

internal class DispatchEventAction(
        private val product: ProductDetailEventLogger.Builder?,
        private val eventSink: MainEventRouter
) : () -> Unit {
    override fun invoke() {
        product?.let { eventSink.sendGlobalEvent(TrackingEvent.GoToProductPositionEvent(it)) }
    }
}
