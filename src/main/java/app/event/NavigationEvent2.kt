/*
 * Sealed set of navigation requests, each case carrying only what a handler needs to open a page,
 * dialer, login, email, review screen, order page or intent. Cases with data are data classes, so
 * equal payloads compare equal, and cases without data are singleton objects.
 */
package app.event

import android.content.Intent
import app.model.response.ReviewWriteData
import app.model.response.UsersReviews.Reviews.ChangeReviewData
import app.social.SocialPerson

sealed class NavigationEvent2 {

    data class GoToWebEvent(val link: String) : NavigationEvent2()

    data class GoToCallEvent(val number: String) : NavigationEvent2()

    data class GoToSnsLoginEvent(val socialType: SocialPerson.SocialType? = null) : NavigationEvent2()

    data class GoToEmailEvent(val email: String? = null) : NavigationEvent2()

    data class GoToYellowIdEvent(val yellowId: String) : NavigationEvent2()

    data class GoToReviewWriteEvent(val reviewWriteData: ReviewWriteData? = null) : NavigationEvent2()
    data class GoToReviewModifyEvent(val reviewData: ChangeReviewData? = null) : NavigationEvent2()

    data class GoToThirdPartyOrderEvent(val url: String) : NavigationEvent2()

    /**
     * Every field has a default, so an empty GoToActivityForResult() is allowed, with request code
     * 0 and a null intent and callback.
     */
    data class GoToActivityForResult(
        val requestCode: Int = 0,
        val intent: Intent? = null,
        val onActivityResult: ((Int, Intent?) -> Unit)? = null
    ) : NavigationEvent2()

    data class GoToIntent(
        val intent: Intent
    ) : NavigationEvent2()

    /** The intent launch under the name the handler and the login page use. */
    typealias GoToIntentEvent = GoToIntent

    object EventWithoutDataA : NavigationEvent2()
    object EventWithoutDataB : NavigationEvent2()
    object EventWithoutDataC : NavigationEvent2()
    object EventWithoutDataD : NavigationEvent2()

    /** The footer's names for the business-info, privacy and terms pages. */
    companion object {
        /**
         * Each getter returns the existing singleton, so BusinessInfo equals EventWithoutDataA,
         * and EventWithoutDataB gets no alias here.
         */
        val BusinessInfo: NavigationEvent2 get() = EventWithoutDataA
        val PrivacyPolicy: NavigationEvent2 get() = EventWithoutDataC
        val TermsOfUse: NavigationEvent2 get() = EventWithoutDataD
    }
}
