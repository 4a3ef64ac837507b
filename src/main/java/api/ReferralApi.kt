/*
 * Declares one authenticated Retrofit call that fetches the current user's recommend code as a raw
 * String body.
 */
package api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface ReferralApi {
    @GET("users/self/recommend-code")
    suspend fun getRecommendCode(
        @Header("Authorization") authHeader: String
    ): Response<String>
}
