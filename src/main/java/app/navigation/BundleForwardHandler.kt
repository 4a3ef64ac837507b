/*
 * Hands each bundle to the event's clickListener; the event must be a
 * GoToReviewReportBottomSheetDialogEvent.
 */
package app.navigation

import android.os.Bundle
import app.event.NavigationEvent

class BundleForwardHandler(val event: NavigationEvent) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        (event as NavigationEvent.GoToReviewReportBottomSheetDialogEvent).clickListener.invoke(bundle)
    }

}
