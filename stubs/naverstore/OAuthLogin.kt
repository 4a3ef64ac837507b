// Stand-in: the Naver SDK's token store and login state, kept in the SDK's stored values.
package naverstore

import app.naver.NaverPreferences

enum class OAuthMode { NONE, NAVER_APP, CUSTOM_TABS }

object OAuthLoginStore {
    fun put(key: String, value: String?) {
        NaverPreferences.instance.putString(key, value)
    }
}

object OAuthLoginState {
    var mode = OAuthMode.NONE
        private set

    fun setMode(mode: OAuthMode) {
        this.mode = mode
    }

    fun setToken(token: String?) {
        NaverPreferences.instance.putString("ACCESS_TOKEN", token)
    }
}
