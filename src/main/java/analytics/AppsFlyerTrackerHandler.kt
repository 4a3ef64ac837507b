/*
 * Maps each AnalyticsEvent to an event name and attribute map for the injected UserTracker's
 * appboyHelper. Purchases get fixed names and attributes built from their fields. The five other
 * listed types reuse their own name and attributes, and any other type is ignored.
 */
package analytics

import analytics2.AnalyticsEvent
import com.facebook.internal.Utility
import com.zenvarel.RootApplication
import logging.Logger
import org.json.JSONArray
import org.koin.core.component.inject
import app.dao.DatabaseComponent
import app.tracking.UserTracker

class AppsFlyerTrackerHandler(application: RootApplication) : AbsTrackerHandler<AnalyticsEvent>(application) {
    private val preStore by inject<DatabaseComponent>()

    private val appsFlyerSdk by inject<UserTracker>()

    override fun handleEvent(event: AnalyticsEvent) {
        val logEventName: String
        val attributes: Map<String, Any?>
        // Both vals are assigned in every branch that does not return, so the compiler treats them
        // as definitely assigned below.
        when (event) {
            is AnalyticsEvent.PurchaseEvent -> {
                if (event.isFirst) {
                    logEventName = "af_first_purchase"
                } else {
                    logEventName = "af_purchase"
                }

                attributes = mutableMapOf<String, Any?>().apply {
                    put("af_order_id", event.contentType)
                    put("af_currency", event.currency)
                    put("af_revenue", event.revenue)
                    // contentId must be a JSON array of objects, and each object becomes a HashMap
                    // in the product list; for example, two objects give a two-entry list.
                    // Malformed text makes JSONArray throw.
                    val jsonArray = JSONArray(event.contentId)
                    val params = mutableListOf<Any>()
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        params.add(Utility.convertJSONObjectToHashMap(jsonObject))
                    }
                    put("product", params)
                }
            }

            is AnalyticsEvent.AddToCartEvent,
            is AnalyticsEvent.ContentViewEvent,
            is AnalyticsEvent.SearchEvent,
            is AnalyticsEvent.CustomEvent,
            is AnalyticsEvent.AddToWishlistEvent -> {
                logEventName = event.eventName
                attributes = event.attributes
            }

            else -> {
                return
            }
        }
        Logger.d("AppsFlyerEventHandler logEvent $logEventName, $attributes")
        // trackEvent runs only when isRelease() is false, while the debug log above is written for
        // every mapped event.
        if (!RootApplication.FeatureFlags.isRelease()) {
            appsFlyerSdk.appboyHelper.trackEvent(logEventName, attributes)
        }
    }
}
