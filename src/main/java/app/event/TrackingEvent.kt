/*
 * Tracking and product-navigation events form a sealed hierarchy: four carry a
 * ProductDetailEventLogger.Builder referral with the product, tab, position or event name a
 * handler needs, and two carry only a URL or a tag.
 */
package app.event

import product.analytics.ProductDetailEventLogger
import app.model.response.ProductListData
import app.product3.ProductTabType
import app.tracking.PageInfo

sealed class TrackingEvent {

    /**
     * actionType defaults to the impression label "노출"; exceptionTrackerType has no default, so it
     * must be passed even when null.
     */
    data class SendProductEvent(
        val productData: ProductListData.CouponProduct,
        val amplitudeProductReferralBuilder: ProductDetailEventLogger.Builder,
        val actionType: String = "노출",
        val exceptionTrackerType: PageInfo?,
    ) : TrackingEvent()

    /**
     * Both typeView and actionType ("페이지 이동") have defaults, while productData,
     * exceptionTrackerType and searchWord must be given.
     */
    data class GoToProductActionTypeEvent(
        val amplitudeProductReferralBuilder: ProductDetailEventLogger.Builder,
        val typeView: ProductTabType? = null,
        val productData: ProductListData.CouponProduct,
        val actionType: String = "페이지 이동",
        val exceptionTrackerType: PageInfo?,
        val searchWord: String?
    ) : TrackingEvent()

    /**
     * Leaving position out gives 0, while an explicit null is kept as null.
     */
    data class GoToProductPositionEvent(
        val amplitudeProductReferralBuilder: ProductDetailEventLogger.Builder,
        val typeView: ProductTabType? = null,
        val position: Int? = 0
    ) : TrackingEvent()

    data class GoToProductEventNameEvent(
        val amplitudeProductReferralBuilder: ProductDetailEventLogger.Builder,
        val typeView: ProductTabType?,
        val eventName: String
    ) : TrackingEvent()

    data class CallEventTrackingApiEvent(val url: String) : TrackingEvent()

    /** The tracking-URL call under the router's name. */
    typealias CallTrackingApiEvent = CallEventTrackingApiEvent

    /**
     * Both fields are nullable but have no defaults, so each must be passed.
     */
    data class GoToProductTagListEvent(val tagId: String?, val tagName: String?) : TrackingEvent()

}
