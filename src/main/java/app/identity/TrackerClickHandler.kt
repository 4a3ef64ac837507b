/*
 * Bundle callback that ignores the bundle and logs one fixed click event through the fragment's
 * Firebase tracker on every call.
 */
package app.identity

import android.os.Bundle
import com.zenvarel.app.page.identity_verification_frag.IdentityVerificationFragment
import app.tracking.FirebaseTracker

class TrackerClickHandler(
    private val fragment: IdentityVerificationFragment) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        fragment.trackerService.firebaseTracker().logEvent("공통I_확인_click")
    }
}
