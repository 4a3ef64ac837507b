// Stand-ins for the Kakao SDK v2 user module's Retrofit callbacks (com.kakao.sdk:v2-user, not served),
// merged into the app under app.kakaouser: each hands a call's body or failure to a (result, error)
// callback.
package app.kakaouser

import app.kakao.user.UserApiClient
import com.kakao.sdk.user.model.AccessTokenInfo
import com.kakao.sdk.user.model.User
import com.kakao.sdk.user.model.UserServiceTerms
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

open class ResultCallback<T>(private val callback: (T?, Throwable?) -> Unit) : Callback<T?> {
    override fun onResponse(call: Call<T?>, response: Response<T?>) {
        if (response.isSuccessful) callback(response.body(), null) else callback(null, HttpException(response))
    }

    override fun onFailure(call: Call<T?>, t: Throwable) {
        callback(null, t)
    }
}

class UserResponseCallback(callback: (User?, Throwable?) -> Unit) : ResultCallback<User>(callback)

class ServiceTermsResponseCallback(callback: (UserServiceTerms?, Throwable?) -> Unit) : ResultCallback<UserServiceTerms>(callback)

class AccessTokenInfoResponseCallback(callback: (AccessTokenInfo?, Throwable?) -> Unit) : ResultCallback<AccessTokenInfo>(callback)

/** Logout: the stored Kakao token is dropped whether or not the call succeeded. */
class LogoutResponseCallback(private val client: UserApiClient, private val callback: (Throwable?) -> Unit) : Callback<Unit?> {
    override fun onResponse(call: Call<Unit?>, response: Response<Unit?>) {
        client.tokenManager.clear()
        callback(if (response.isSuccessful) null else HttpException(response))
    }

    override fun onFailure(call: Call<Unit?>, t: Throwable) {
        client.tokenManager.clear()
        callback(t)
    }
}
