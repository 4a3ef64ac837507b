/*
 * Models named analytics events that hand themselves to an AppsFlyerTrackerHandler when track is
 * called. Each event has a fixed event name and a mutable attribute map. Most subclasses expose
 * one shared instance through their companion, and PurchaseEvent can also be written to a Parcel
 * and rebuilt from one.
 */
package analytics2

import android.os.Parcel
import android.os.Parcelable
import analytics.AppsFlyerTrackerHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * 트래커로 전송되는 분석 이벤트
 */
abstract class AnalyticsEvent(val eventName: String) : KoinComponent {

    /**
     * Resolved from Koin when the event is constructed, so Koin must be started before any event
     * is created. This includes a companion instance, which is created on first access.
     */
    val tracker = get<AppsFlyerTrackerHandler>()

    /**
     * Belongs to the event object, so on a shared companion instance, attributes set before one
     * track call are still present at the next.
     */
    var attributes: MutableMap<String, Any> = hashMapOf()

    /**
     * 이 이벤트를 트래커로 전송한다
     */
    fun track() {
        tracker.sendEvent(this)
    }

    class AddToCartEvent : AnalyticsEvent("af_add_to_cart") {
        companion object {
            @JvmField
            val instance = AddToCartEvent()
        }
    }

    class AddToWishlistEvent : AnalyticsEvent("af_add_to_wishlist") {
        companion object {
            @JvmField
            val instance = AddToWishlistEvent()
        }
    }

    class ContentViewEvent : AnalyticsEvent("af_content_view") {
        companion object {
            @JvmField
            val instance = ContentViewEvent()
        }
    }

    class PurchaseEvent(
        var isFirst: Boolean = false,
        var contentId: String? = null,
        var contentType: String? = null,
        val revenue: Float = 0f,
        val currency: String = "KRW"
    ) :
        AnalyticsEvent("af_purchase"), Parcelable {
        /**
         * Reads the fields in exactly the order writeToParcel writes them, and the currency string
         * must be non-null or the !! throws.
         */
        companion object CREATOR : Parcelable.Creator<PurchaseEvent> {
            override fun createFromParcel(parcel: Parcel): PurchaseEvent {
                return PurchaseEvent(
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PurchaseEvent?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isFirst) 1 else 0)
            parcel.writeString(contentId)
            parcel.writeString(contentType)
            parcel.writeFloat(revenue)
            parcel.writeString(currency)
        }
    }

    class SearchEvent : AnalyticsEvent("af_search") {
        companion object {
            @JvmField
            val instance = SearchEvent()
        }
    }

    class CustomEvent(eventName: String) : AnalyticsEvent(eventName)
}
