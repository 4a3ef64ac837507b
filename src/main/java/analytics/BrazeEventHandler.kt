/*
 * Forwards analytics events to the Braze SDK. Each event subtype maps to one Braze call: a counter
 * increment, an add to or removal from a custom attribute array, a boolean or date attribute set,
 * or a logged custom event. handleEvent is the single entry point and switches on the event's
 * type, writing array and attribute events to the debug logger first. Braze is fetched once at
 * construction, and every call goes through safe calls, so a missing instance or current user
 * turns the call into a no-op.
 */
package analytics

import analytics2.AnalyticsEvent2
import analytics2.AnalyticsEvent2.ArrayInsertEvent
import analytics2.AnalyticsEvent2.ArrayInsertEvent.ProductInsert
import analytics2.AnalyticsEvent2.ArrayInsertEvent.StoreInsert
import analytics2.AnalyticsEvent2.ArrayRemoveEvent
import analytics2.AnalyticsEvent2.ArrayRemoveEvent.ProductRemove
import analytics2.AnalyticsEvent2.ArrayRemoveEvent.StoreRemove
import analytics2.AnalyticsEvent2.Attribute
import analytics2.AnalyticsEvent2.Attribute.BooleanEvent
import analytics2.AnalyticsEvent2.Attribute.BooleanEvent.MarketingAll
import analytics2.AnalyticsEvent2.Attribute.BooleanEvent.MarketingAppPush
import analytics2.AnalyticsEvent2.Attribute.BooleanEvent.MarketingEmail
import analytics2.AnalyticsEvent2.Attribute.BooleanEvent.MarketingSms
import analytics2.AnalyticsEvent2.Attribute.BooleanEvent.NotificationEnabled
import analytics2.AnalyticsEvent2.Attribute.DateEvent
import analytics2.AnalyticsEvent2.Attribute.DateEvent.MarketingUpdated
import analytics2.AnalyticsEvent2.CustomEvent
import analytics2.AnalyticsEvent2.Inquiry
import analytics2.AnalyticsEvent2.PurchaseEvent
import analytics2.AnalyticsEvent2.PurchaseEvent.IncrementAttributeEvent
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.zenvarel.RootApplication
import app.dao.DatabaseComponent
import logging.Logger
import org.koin.core.component.inject
import app.tracking.UserTracker

class BrazeEventHandler(application: RootApplication) : AbsTrackerHandler<AnalyticsEvent2>(application) {

    /**
     * Resolved lazily by Koin on first access, not at construction.
     */
    private val databaseComponent: DatabaseComponent by inject()
    private val braze: Braze?

    init {
        // Obtained once for the application and reused by every later handleEvent call.
        braze = Braze.getInstance(application)
    }

    private val userTracker: UserTracker by inject()

    override fun handleEvent(event: AnalyticsEvent2) {
        when (event) {
            is PurchaseEvent -> when (event) {
                is IncrementAttributeEvent -> braze?.currentUser?.incrementCustomUserAttribute(event.key)
            }
            is ArrayInsertEvent -> {
                // Used only in the debug log line; an empty params object yields an empty string
                // instead of its printed form.
                val properties = if (event.params.length() > 0) event.params.toString() else ""

                Logger.d(">> onInsertArray ${event.key} $properties")

                when (event) {
                    is ProductInsert,
                    is StoreInsert -> {
                        // A null value skips the Braze call, although the event was already logged
                        // above.
                        event.value?.let { braze?.currentUser?.addToCustomAttributeArray(event.key, it) }
                    }
                }
            }
            is ArrayRemoveEvent -> {
                val properties = if (event.params.length() > 0) event.params.toString() else ""

                Logger.d(">> onRemoveArray ${event.key} $properties")

                when (event) {
                    is ProductRemove, is StoreRemove -> {
                        event.value?.let { braze?.currentUser?.removeFromCustomAttributeArray(event.key, it) }
                    }
                }
            }
            is Attribute -> when (event) {
                is BooleanEvent -> {
                    val key = event.key
                    val value = event.value
                    Logger.d(">>> onAttributeAllowEvent : $key, $value")

                    // A BooleanEvent matching none of these five subtypes is logged but never sent
                    // to Braze.
                    when (event) {
                        is MarketingAll,
                        is MarketingAppPush,
                        is MarketingSms,
                        is MarketingEmail,
                        is NotificationEnabled -> braze?.currentUser?.setCustomUserAttribute(key, value)
                    }
                }
                is DateEvent -> {
                    val key = event.key

                    Logger.d(">>> onAttributeDateEvent : $key")

                    when (event) {
                        is MarketingUpdated -> event.value?.let { millis ->
                            // add the UTC+9 offset in milliseconds, then convert to seconds
                            val seconds = (millis.toLong() + 32400000) / 1000
                            // For example, millis 1000 gives (1000 + 32400000) / 1000 = 32401
                            // seconds, and the integer division drops any leftover milliseconds.
                            braze?.currentUser?.setCustomUserAttributeToSecondsFromEpoch(key, seconds)
                        }
                    }
                }
            }
            is Inquiry, is CustomEvent -> event.key.let {
                when {
                    // params are attached as Braze properties only when non-empty; otherwise the
                    // event is logged under its key alone.
                    event.params.length() > 0 -> braze?.logCustomEvent(it, BrazeProperties(event.params))
                    else -> braze?.logCustomEvent(it)
                }
            }
        }
    }
}
