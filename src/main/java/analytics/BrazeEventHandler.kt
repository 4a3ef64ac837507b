package analytics

import com.appboy.Appboy
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.zenvarel.RootApplication
import app.dao.DatabaseComponent
import events.AnalyticsEvent
import events.AnalyticsEvent.ArrayInsertEvent
import events.AnalyticsEvent.ArrayInsertEvent.InsertBatch
import events.AnalyticsEvent.ArrayInsertEvent.InsertFinal
import events.AnalyticsEvent.ArrayInsertEvent.InsertFlagged
import events.AnalyticsEvent.ArrayInsertEvent.InsertGrouped
import events.AnalyticsEvent.ArrayInsertEvent.InsertKeyed
import events.AnalyticsEvent.ArrayInsertEvent.InsertPaired
import events.AnalyticsEvent.ArrayInsertEvent.InsertRanged
import events.AnalyticsEvent.ArrayInsertEvent.InsertSimple
import events.AnalyticsEvent.ArrayInsertEvent.InsertTagged
import events.AnalyticsEvent.ArrayRemoveEvent
import events.AnalyticsEvent.ArrayRemoveEvent.RemoveBatch
import events.AnalyticsEvent.ArrayRemoveEvent.RemoveSingle
import events.AnalyticsEvent.AttributeEvent
import events.AnalyticsEvent.AttributeEvent.AttributeBooleanEvent
import events.AnalyticsEvent.AttributeEvent.AttributeBooleanEvent.BooleanVariantA
import events.AnalyticsEvent.AttributeEvent.AttributeBooleanEvent.BooleanVariantB
import events.AnalyticsEvent.AttributeEvent.AttributeBooleanEvent.BooleanVariantC
import events.AnalyticsEvent.AttributeEvent.AttributeBooleanEvent.BooleanVariantD
import events.AnalyticsEvent.AttributeEvent.AttributeBooleanEvent.BooleanVariantE
import events.AnalyticsEvent.AttributeEvent.AttributeCountEvent
import events.AnalyticsEvent.AttributeEvent.AttributeCountEvent.AttributeCountSetEvent
import events.AnalyticsEvent.AttributeEvent.AttributeDateEvent
import events.AnalyticsEvent.AttributeEvent.AttributeDateEvent.AttributeDateSetEvent
import events.AnalyticsEvent.AttributeEvent.AttributeMemberEvent
import events.AnalyticsEvent.AttributeEvent.AttributeMemberEvent.MemberVariantA
import events.AnalyticsEvent.AttributeEvent.AttributeMemberEvent.MemberVariantB
import events.AnalyticsEvent.AttributeEvent.AttributeMemberEvent.MemberVariantC
import events.AnalyticsEvent.AttributeEvent.AttributeMemberEvent.MemberVariantD
import events.AnalyticsEvent.AttributeEvent.AttributeMemberEvent.MemberVariantE
import events.AnalyticsEvent.AttributeEvent.AttributeMemberEvent.MemberVariantF
import events.AnalyticsEvent.AttributeEvent.AttributeMemberEvent.MemberVariantG
import events.AnalyticsEvent.AttributeEvent.AttributeMemberEvent.MemberVariantH
import events.AnalyticsEvent.AttributeEvent.AttributeMemberEvent.MemberVariantI
import events.AnalyticsEvent.AttributeEvent.AttributePriceEvent
import events.AnalyticsEvent.EventCategoryD.EventGroupD
import events.AnalyticsEvent.EventCategoryE.EventGroupE
import events.AnalyticsEvent.EventCategoryF.EventGroupF
import events.AnalyticsEvent.EventCategoryH.EventGroupH
import events.AnalyticsEvent.EventGroupI
import events.AnalyticsEvent.PurchaseEvent
import events.AnalyticsEvent.PurchaseEvent.IncrementAttributeEvent
import events.AnalyticsEvent.PurchaseEvent.PurchaseUnverifiedEvent
import events.AnalyticsEvent.PurchaseEvent.PurchaseWithPriceEvent
import logging.Logger
import org.koin.core.component.inject
import app.tracking.UserTracker

class BrazeEventHandler(application: RootApplication) : AbsTrackerHandler<AnalyticsEvent>(application) {

    private val databaseComponent: DatabaseComponent by inject()
    private val braze: Braze?

    init {
        // Appboy.getInstance may hand back null here, so every Braze call below goes through ?.
        // and is silently dropped when there is no instance.
        braze = Appboy.getInstance(application)
    }

    private val userTracker: UserTracker by inject()

    override fun handleEvent(event: AnalyticsEvent) {
        when (event) {
            is PurchaseEvent -> when (event) {
                is PurchaseUnverifiedEvent -> {}
                is PurchaseWithPriceEvent -> braze?.logPurchase(event.productId, "KRW", event.totalPrice, event.quantity)
                is IncrementAttributeEvent -> braze?.currentUser?.incrementCustomUserAttribute(event.key)
            }
            is ArrayInsertEvent -> {
                // properties is used only for the debug log. When it has no entries the log shows
                // an empty string rather than "{}".
                val properties = if (event.properties.length() > 0) event.properties.toString() else ""

                Logger.d(">> onInsertArray ${event.key} $properties")

                when (event) {
                    is InsertSimple,
                    is InsertKeyed,
                    is InsertRanged,
                    is InsertGrouped,
                    is InsertTagged,
                    is InsertFlagged,
                    is InsertPaired,
                    is InsertBatch,
                    is InsertFinal -> {
                        // When value is null nothing is written, but the log line above still
                        // runs.
                        event.value?.let { braze?.currentUser?.addToCustomAttributeArray(event.key, it) }
                    }
                }
            }
            is ArrayRemoveEvent -> {
                val properties = if (event.properties.length() > 0) event.properties.toString() else ""

                Logger.d(">> onRemoveArray ${event.key} $properties")

                when (event) {
                    is RemoveSingle, is RemoveBatch -> {
                        // When value is null nothing is removed. Braze is only called for a
                        // non-null value.
                        event.value?.let { braze?.currentUser?.removeFromCustomAttributeArray(event.key, it) }
                    }
                }
            }
            is AttributeEvent -> when (event) {
                is AttributeBooleanEvent -> {
                    // The same key and value are logged first and then written as a boolean custom
                    // attribute for every listed variant.
                    val key = event.key
                    val value = event.value
                    Logger.d(">>> onAttributeAllowEvent : $key, $value")

                    when (event) {
                        is BooleanVariantA,
                        is BooleanVariantC,
                        is BooleanVariantB,
                        is BooleanVariantD,
                        is BooleanVariantE -> braze?.currentUser?.setCustomUserAttribute(key, value)
                    }
                }
                is AttributeMemberEvent -> {
                    val key = event.key

                    Logger.d(">>> onAttributeMemberEvent : $key")

                    // Only MemberVariantE writes anything, setting the key to false. The other
                    // variants are only logged.
                    when (event) {
                        is MemberVariantA,
                        is MemberVariantB,
                        is MemberVariantC,
                        is MemberVariantD,
                        is MemberVariantF,
                        is MemberVariantG,
                        is MemberVariantH,
                        is MemberVariantI -> {}
                        is MemberVariantE -> braze?.currentUser?.setCustomUserAttribute(key, false)
                    }
                }
                is AttributeCountEvent -> {
                    val key = event.key

                    Logger.d(">>> onAttributeCountEvent : $key")

                    when (event) {
                        is AttributeCountSetEvent -> event.value?.let { braze?.currentUser?.setCustomUserAttribute(key, it) }
                    }
                }
                is AttributePriceEvent -> {
                    val key = event.key

                    // Price events are only logged and are never sent to Braze.
                    Logger.d(">>> onAttributePriceEvent : $key")
                }
                is AttributeDateEvent -> {
                    val key = event.key

                    Logger.d(">>> onAttributeDateEvent : $key")

                    when (event) {
                        is AttributeDateSetEvent -> event.value?.let { millis ->
                            // add the UTC+9 offset in milliseconds, then convert to seconds
                            val seconds = (millis.toLong() + 32400000) / 1000
                            braze?.currentUser?.setCustomUserAttributeToSecondsFromEpoch(key, seconds)
                        }
                    }
                }
            }
            is EventGroupI, is EventGroupF, is EventGroupE, is EventGroupD, is EventGroupH -> event.key?.let {
                when {
                    // Empty properties use the overload without BrazeProperties, so no empty
                    // property object is attached.
                    event.properties.length() > 0 -> braze?.logCustomEvent(it, BrazeProperties(event.properties))
                    else -> braze?.logCustomEvent(it)
                }
            }
            else -> {}
        }
    }
}
