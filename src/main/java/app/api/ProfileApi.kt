/*
 * Declares a Retrofit call for the nid/me endpoint, where the caller passes the whole
 * Authorization header value, plus one shared client with ConnectivityInterceptor attached.
 * Retrofit returns HTTP error codes inside Response rather than throwing.
 */
package app.api

import app.cyvenex.CyveNexResponse
import app.oauth.ConnectivityInterceptor
import gz.v_2
import hz.b_2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import java.util.concurrent.TimeUnit

internal interface ProfileApi {

    @GET("nid/me")
    suspend fun fetchProfile(
        @Header("Authorization") authorization: String,
    ): Response<CyveNexResponse>

    companion object {

        // Built once, when the companion is first used. Both builder fields get b_2.b of 10,000
        // milliseconds before v_2(builder) is made.
        val httpClient: v_2 = run {
            val builder = v_2.a_2(v_2())
            val unit = TimeUnit.MILLISECONDS
            builder.y = b_2.b(10_000L, unit)
            builder.x = b_2.b(10_000L, unit)
            builder.a(ConnectivityInterceptor())
            v_2(builder)
        }

    }

}
