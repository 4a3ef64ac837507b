/*
 * Declares authenticated Retrofit GET calls for delivery info and the coupon count, each returning
 * the raw String body in Response for the caller to check.
 */
package api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

interface MainApi {
    @GET("main/delivery/info")
    suspend fun getDeliveryInfo(
        @Header("Authorization") authHeader: String
    ): Response<String>

    @GET("coupons/count")
    suspend fun getCouponCount(
        @Header("Authorization") authHeader: String,
        @QueryMap option: Map<String, String>,
    ): Response<String>
}
