package app.login

import android.os.Parcelable
import app.social.SocialPerson
import app.tracking.PageInfo
import kotlinx.parcelize.Parcelize

/**
 * Carried from the launcher and the login screens to the intro and the main activity
 * (extra "appLoginManager"). stateFlag: 1 plain start, 3 started from a deep link, 4 sign-up tab,
 * 5 sign-in tab.
 */
@Parcelize
data class AppLoginManager(
    val stateFlag: Int,
    var loginType: AccountApiLoginType = AccountApiLoginType.GUEST,
    var pageInfo: PageInfo? = null,
    var socialPerson: SocialPerson = SocialPerson(SocialPerson.SocialType.EMAIL),
    var trackerType: PageInfo? = null,
    var referralActionName: String? = null,
) : Parcelable {
    val tab: Int
        get() = stateFlag
}
