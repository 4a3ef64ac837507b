package app.event

import android.os.Bundle
import app.tracking.PageInfo

@Suppress("DataClassPrivateConstructor")
sealed class NavigationEvent4 {

    /**
     * Only type must be passed. linkValue, eventId and eventBannerPosition default to null.
     */
    data class BannerEvent(val type: String?, val linkValue: String? = null, val eventId: String? = null, val eventBannerPosition: Int? = null) : NavigationEvent4()

    data class LastTrackerEvent(val moveToLastTrackerType: PageInfo?, val bundle: Bundle?) : NavigationEvent4()

    /**
     * uri may be null, so receivers must handle a missing link.
     */
    data class DeepLinkEvent(val uri: String?) : NavigationEvent4()
}
