/*
 * Declares a Retrofit suspend GET that puts the phone number and certification code in the path,
 * with an Authorization header and service-type query.
 */
package api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface SmsCertifyApi {

    @GET("sms/certify/{phoneNumber}/{cert-code}")
    suspend fun requestSmsCertification(
        @Header("Authorization") authorization: String,
        @Path("phoneNumber") phoneNumber: String,
        @Path("cert-code") certCode: String,
        @Query("service-type") service_type: String,
    ): Response<String>
}
