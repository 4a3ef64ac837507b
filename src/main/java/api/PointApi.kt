/*
 * Declares Retrofit calls for the user's points, coupon-for-point exchange and the old member
 * number, each taking an optional service-type query.
 */
package api

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PointApi {
    /**
     * Retrofit omits the service-type parameter when serviceType is null, so one method serves
     * requests both with and without it.
     */
    @GET("users/self/point")
    suspend fun getPoint(
        @Header("Authorization") authHeader: String,
        @Query("service-type") serviceType: String?
    ): Response<String>

    /**
     * optionsMap entries are added as query parameters before service-type.
     */
    @GET("users/self/points")
    suspend fun getPoints(
        @Header("Authorization") authHeader: String,
        @QueryMap optionsMap: Map<String, String>,
        @Query("service-type") serviceType: String?
    ): Response<String>

    @POST("coupons/point")
    suspend fun exchangeCouponPoint(
        @Header("Authorization") authorization: String,
        @Body bean: @JvmSuppressWildcards JsonObject,
        @Query("service-type") serviceType: String?
    ): Response<String>

    @GET("merge/old-member-no")
    suspend fun getOldMemberNo(
        @Header("Authorization") authHeader: String,
        @Query("service-type") serviceType: String?
    ): Response<String>
}
