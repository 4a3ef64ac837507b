/*
 * Retrofit definitions for Kakao user endpoints: service terms, access token info, the current
 * user with optional property keys, and logout. Each returns a Call to execute or enqueue.
 */
package app.kakao.user

import com.kakao.sdk.user.model.AccessTokenInfo
import com.kakao.sdk.user.model.User
import com.kakao.sdk.user.model.UserServiceTerms
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {
    @GET("/v1/user/service/terms")
    fun getServiceTerms(@Query("extra") extra: String?): Call<UserServiceTerms?>

    @GET("/v1/user/access_token_info")
    fun getAccessTokenInfo(): Call<AccessTokenInfo>

    @GET("/v2/user/me")
    fun getUser(
        @Query("secure_resource") secureResource: Boolean,
        @Query("property_keys") properties: String?
    ): Call<User?>

    @POST("/v1/user/logout")
    fun logout(): Call<Unit?>
}
