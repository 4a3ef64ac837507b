/*
 * A Bundle-taking function that never returns: it casts the event to
 * GoToReviewModifyBottomSheetDialogEvent, then throws.
 */
package app.navigation

import android.os.Bundle
import app.event.NavigationEvent

class BundleConsumer(
    val event: NavigationEvent
) : (Bundle) -> Nothing {
    override fun invoke(bundle: Bundle): Nothing {
        event as NavigationEvent.GoToReviewModifyBottomSheetDialogEvent
        // 이 경로는 항상 예외로 끝남
        throw NullPointerException()
    }
}
