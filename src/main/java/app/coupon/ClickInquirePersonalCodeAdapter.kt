package app.coupon

import app.event.NavigationEvent
import app.navigation.NavigationEventHandler

class ClickInquirePersonalCodeAdapter(
    private val receiver: OrderPaymentScreen
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // The handler is looked up through the receiver when it is a k00.b_2, otherwise through
        // k00.a_2.
        val eventHandler = (if (receiver is k00.b_2) {
            receiver.c()
        } else {
            k00.a_2.a_3.a().a.b
        }.a(null, NavigationEventHandler::class, null)) as NavigationEventHandler
        // The code string goes out as a global event, with IgnoreBundleListener passed alongside
        // it.
        eventHandler.sendGlobalEvent(
            NavigationEvent.GoToPersonalCodeInquireEvent(
                p1,
                IgnoreBundleListener
            )
        )
    }
}
