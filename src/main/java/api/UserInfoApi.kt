/*
 * Declares Retrofit GETs for the current user and for text content, each always sending
 * service-type; isMember is sent as is_member=true or is_member=false.
 */
package api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface UserInfoApi {
    @GET("users/self")
    suspend fun getSelfUser(
        @Header("Authorization") authHeader: String,
        @Query("service-type") serviceType: String,
        @Query("is_member") isMember: Boolean
    ): Response<String>

    @GET("text")
    suspend fun getText(
        @Header("Authorization") authHeader: String,
        @Query("service-type") serviceType: String
    ): Response<String>
}
