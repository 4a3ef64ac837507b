package epoxy

import app.bridge2.LoginCallback
import app.epoxy.item.PrivacyAgreeModel
import app.epoxy.item.PrivacyAgreeModel.PrivacyAgreeHolder

/**
 * The privacy-consent row the generated [PrivacyAgreeEpoxyItem_] extends: [PrivacyAgreeModel], whose
 * terms link (its navigator) the generated item sets as goToIntentFilterActivityEvent.
 */
abstract class PrivacyAgreeEpoxyItem : PrivacyAgreeModel() {

    @JvmField
    var goToIntentFilterActivityEvent: LoginCallback? = null

    override fun onBind(holder: PrivacyAgreeHolder) {
        navigator = goToIntentFilterActivityEvent
        super.onBind(holder)
    }
}
