package app.navigation

import android.os.Bundle
import app.event.NavigationEvent

class BundleUnreachableHandler(val event: NavigationEvent) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        // Other event types fail here with ClassCastException, not the NPE below.
        event as NavigationEvent.GoToFastPayInstallmentBottomSheetDialogEvent
        // This event type has no listener to call, so the call always fails.
        throw NullPointerException()
    }

}
