// Stand-in: the Naver login SDK's callback, error codes, stored login values and tokens, and its
// profile request (the SDK is not part of this build). Naver sign-in is not available here: the
// login ends in onFailure with the reason stored under LAST_ERROR_CODE / LAST_ERROR_DESC.
package app.naver

import app.naverprofile.NaverProfileClient
import kotlinx.coroutines.CoroutineScope

interface NaverAuthCallback {
    fun onSuccess()

    fun onFailure(error: String)

    fun onError(errorCode: Int, error: String)
}

enum class NaverErrorCode(val code: String) {
    NONE(""),
    CLIENT_USER_CANCEL("user_cancel"),
    NO_APP_AND_BROWSER("no_app_and_browser"),
    ERROR_NO_CATAGORIZED("ERROR_NO_CATAGORIZED"),
}

/** The SDK's stored login values (tokens, mode, last error), kept for the process. */
class NaverPreferences {
    private val values = HashMap<String, String?>()

    fun getString(key: String): String? = values[key]

    fun putString(key: String, value: String?) {
        values[key] = value
    }

    companion object {
        val instance = NaverPreferences()
    }
}

object NaverTokens {
    val keys = listOf("ACCESS_TOKEN", "REFRESH_TOKEN", "EXPIRES_AT", "TOKEN_TYPE")

    fun refreshToken(): String? = NaverPreferences.instance.getString("REFRESH_TOKEN")

    fun expiresAt(): Long = NaverPreferences.instance.getString("EXPIRES_AT")?.toLongOrNull() ?: 0L
}

/** The member profile the profile request answers (nid/me). */
class NaverProfile(
    val id: String?,
    val email: String?,
    val mobile: String?,
    val birthday: String?,
    val birthyear: String?,
    val gender: String?,
)

interface NaverProfileCallback {
    fun onSuccess(profile: NaverProfile)

    fun onFailure(httpStatus: Int, message: String)
}

/** The profile request run after a sign-in: the client's answer goes to the callback. */
class LoginCoroutine(
    private val client: NaverProfileClient,
    private val callback: NaverProfileCallback?,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        client.profile(callback)
    }
}
