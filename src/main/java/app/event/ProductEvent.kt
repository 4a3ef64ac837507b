package app.event

import app.product3.ProductTabType
import product.analytics.ProductDetailEventLogger

/** The product events under the name the bookmark pages give them (= TrackingEvent's). */
object ProductEvent {
    fun GoToProductPositionEvent(
        amplitudeProductReferralBuilder: ProductDetailEventLogger.Builder,
        typeView: ProductTabType? = null,
        position: Int? = 0,
    ) = TrackingEvent.GoToProductPositionEvent(amplitudeProductReferralBuilder, typeView, position)
}
