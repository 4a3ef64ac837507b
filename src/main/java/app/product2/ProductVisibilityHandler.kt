/*
 * Routes the impression events for one product. A SendProductEvent is sent when the logger builder
 * passes its check, and a tracking-API call is sent when impression tracking is on.
 */
package app.product2

import app.event.TrackingEvent
import app.model.response.ProductListData.CouponProduct
import app.navigation.MainEventRouter
import app.tracking.PageInfo
import product.analytics.ProductDetailEventLogger

internal class ProductVisibilityHandler(
        private val product: CouponProduct,
        private val productItem: ProductDetailEventLogger.Builder?,
        private val eventSink: MainEventRouter,
        private val trackImpression: Boolean,
        private val impressionTracker: PageInfo
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // The event is sent only when tt.q_2.o returns false for productItem, and the !! below
        // relies on that gate.
        if (!tt.q_2.o(null, arrayOf<Any?>(productItem))) {
            eventSink.sendGlobalEvent(
                TrackingEvent.SendProductEvent(product, productItem!!, impressionTracker)
            )
        }
        // The same gate is applied to trackingUrl before CallTrackingApiEvent is built. This part
        // is independent of productItem.
        if (trackImpression) {
            val url = product.trackingUrl
            if (!tt.q_2.o(null, arrayOf<Any?>(url))) {
                eventSink.sendGlobalEvent(TrackingEvent.CallTrackingApiEvent(url!!))
            }
        }
    }
}
