package app.navigation

import android.os.Bundle
import app.event.NavigationEvent

class UnreachableBundleAction( val event: NavigationEvent) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        // Other event types fail here with ClassCastException before reaching the throw.
        event as NavigationEvent.GoToPushAgreeDialogEvent
        // This event type has no listener to call, so the call always fails.
        throw NullPointerException()
    }

}
