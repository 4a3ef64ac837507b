/*
 * Reacts to an identity verification result bundle: a true isResult sends a sign-up popup event,
 * while false or a missing flag pushes the certification fragment instead.
 */
package com.zenvarel.app.page.identity_verification_frag

import android.os.Bundle
import com.zenvarel.R
import app.base.PopupTransitionConfig
import app.bundle.BundleBuilder
import app.event.AppEvent

class IdentityResultNavigationHandler(
    val fragment: IdentityVerificationFragment
) : (Bundle) -> Unit{
    override fun invoke(bundle: Bundle) {
        val isResult =
            bundle.getBoolean("isResult", false)
        if (isResult) {
            // Unlike the event page's sign-up popup, no event name is passed here.
            fragment.globalEventHandler.sendEvent(AppEvent.GuestBookmarkEvent.SignUpPopupEvent(
                eventName = null,
                eventType = 3
            ))
        }else{
            // Opens the global certification destination with a new BundleBuilder that has no
            // arguments set.
            fragment.pushFragment(
                PopupTransitionConfig(
                    R.id.action_global_certificationFragment,
                    BundleBuilder()
                )
            )
        }
    }
}
