package app.bridge2

import app.base.BaseFragment
import app.event.StoreEvent
import product.analytics.StoreEventLogger

/** A list row's store: opens the store page, entered from the fragment's page. */
class StoreDetailNavigator(private val fragment: BaseFragment<*, *>) : CouponCallback {

    override fun onCouponSelected(eventLogger: StoreEventLogger.StoreTrackingData) {
        fragment.goToStoreEventHandler.sendGlobalEvent(StoreEvent.GoToStoreAmplitudeEvent(eventLogger))
    }
}
