package networks

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.login.BaseLogin
import app.social.SocialPerson
import app.social.SocialPerson.SocialType

/**
 * The Naver sign-in: NaverIdAuth signs in with the app's Naver client, then the profile request
 * fills [user]. Its results come through the launcher the fragment registered, not through
 * onActivityResult.
 */
class NaverLogin(val activity: Activity, val fragment: Fragment) : BaseLogin() {
    override val loginType: SocialType
        get() = SocialType.NAVER_ID

    override val user = SocialPerson(SocialType.NAVER_ID)

    val clientKey = "YOUR_NAVER_CLIENT_NAME"
    val clientId = "YOUR_NAVER_CLIENT_ID"
    val clientSecret = "YOUR_NAVER_CLIENT_SECRET"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
