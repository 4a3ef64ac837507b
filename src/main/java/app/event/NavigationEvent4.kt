package app.event

import android.os.Bundle
import app.tracking.PageInfo

@Suppress("DataClassPrivateConstructor")
sealed class NavigationEvent4 {

    /**
     * Only type and link must be passed. eventId and eventBannerPosition default to null.
     */
    data class Banner(val type: String?, val link: String?, val eventId: String? = null, val eventBannerPosition: Int? = null) : NavigationEvent4()

    data class LastTacker(val moveToLastTrackerType: PageInfo?, val bundle: Bundle?) : NavigationEvent4()

    /**
     * uri may be null, so receivers must handle a missing link.
     */
    data class DeepLink(val uri: String?) : NavigationEvent4()
}
