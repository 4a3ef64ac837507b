/*
 * Handles a product tap in two independent parts. When a logger builder is present, it may call
 * the add-click callback and then routes a GoToProductActionTypeEvent. When the product is
 * clickable, it routes a tracking-API call for its click URL. A null builder still allows the
 * click tracking.
 */
package app.product2

import androidx.compose.foundation.lazy.LazyListState
import app.event.TrackingEvent
import app.model.response.ProductListData.CouponProduct
import app.navigation.MainEventRouter
import app.tracking.PageInfo
import product.analytics.ProductDetailEventLogger

internal class ProductActionHandler(
        private val productItem: ProductDetailEventLogger.Builder?,
        private val isClickable: Boolean,
        private val productUi: CouponProduct,
        private val onAddClick: ((CouponProduct, String, LazyListState) -> Unit)?,
        private val eventSink: MainEventRouter,
        private val impressionTracker: PageInfo,
        private val productId: String,
        private val productName: String,
        private val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        productItem?.let {
            // The callback runs, through !!, only when tt.q_2.o returns false for it. The
            // action-type event below is sent either way.
            if (!tt.q_2.o(null, arrayOf<Any?>(onAddClick))) {
                onAddClick!!(productUi, productName, listState)
            }
            eventSink.sendGlobalEvent(
                TrackingEvent.GoToProductActionTypeEvent(it, productUi, impressionTracker, productId)
            )
        }
        if (isClickable) {
            val url = productUi.clickTrackingUrl
            // The same tt.q_2.o gate is applied to clickTrackingUrl before it is wrapped in
            // CallTrackingApiEvent.
            if (!tt.q_2.o(null, arrayOf<Any?>(url))) {
                eventSink.sendGlobalEvent(TrackingEvent.CallTrackingApiEvent(url!!))
            }
        }
    }
}
