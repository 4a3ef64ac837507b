// Stand-in: the Naver SDK's profile client. Without a signed-in Naver session there is no profile:
// the request fails as the SDK does for a missing token (401).
package app.naverprofile

import app.naver.NaverPreferences
import app.naver.NaverProfileCallback

class NaverProfileClient {
    fun profile(callback: NaverProfileCallback?) {
        if (NaverPreferences.instance.getString("ACCESS_TOKEN").isNullOrEmpty()) {
            callback?.onFailure(401, "no Naver session")
        }
    }
}
