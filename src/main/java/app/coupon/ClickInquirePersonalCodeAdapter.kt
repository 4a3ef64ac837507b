/*
 * Turns a String callback into a global navigation event that opens the personal code inquiry. The
 * navigation handler is resolved again on every call rather than kept in a field.
 */
package app.coupon

import app.event.NavigationEvent
import app.navigation.NavigationEventHandler
import org.koin.core.component.get

class ClickInquirePersonalCodeAdapter(
    private val receiver: OrderPaymentScreen
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // The handler is looked up through the screen's Koin.
        val eventHandler = receiver.get<NavigationEventHandler>()
        eventHandler.sendGlobalEvent(
            NavigationEvent.GoToPersonalCodeInquireEvent(
                p1,
                IgnoreBundleListener
            )
        )
    }
}
