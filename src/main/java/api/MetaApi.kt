/*
 * Declares Retrofit GET calls for common and per-user metadata, each returning the raw String body
 * in Response.
 */
package api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MetaApi {
    /**
     * Each needLandingMap entry becomes its own query parameter, with the Boolean sent as true or
     * false, alongside the required version.
     */
    @GET("common/meta")
    suspend fun getCommonMeta(
        @Header("Authorization") token: String,
        @Query("version") version: String,
        @QueryMap needLandingMap: Map<String, Boolean>,
    ): Response<String>

    @GET("users/self/meta")
    suspend fun getUserMeta(
        @Header("Authorization") authHeader: String
    ): Response<String>

    @GET("users/add-info")
    suspend fun getUserAddInfo(
        @Header("Authorization") authHeader: String
    ): Response<String>
}
