/*
 * Bundle callback that logs the confirm click event for the fragment's current screen name,
 * ignoring what the bundle holds.
 */
package app.password

import android.os.Bundle
import app.tracking.FirebaseTracker
import com.zenvarel.app.page.config_frag.ProfileEditFragment

class TrackingClickHandler(private val fragment: ProfileEditFragment) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        fragment.apply {
            val screen: String = trackerService.screenName
            FirebaseTracker.checkEventName(screen, "공통I_확인_click")
        }
    }
}
