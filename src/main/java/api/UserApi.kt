/*
 * Declares Retrofit suspend endpoints for the user account: SNS accounts, push registration, phone
 * verification, password and username changes, self-verification, and profile reads and edits.
 * Every call takes the raw Authorization header value and returns Response<String>, so callers
 * check the status and parse the body themselves. Most calls add a service-type query; the two
 * verification calls take a free-form QueryMap instead.
 */
package api

import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface UserApi {
    @GET("users/sns/account")
    suspend fun fetchSnsAccounts(
        @Header("Authorization") authorization: String,
        @Query("service-type") serviceType: String,
    ): Response<String>


    /**
     * DELETE carries no body here, so all parameters travel as query entries from queryParams plus
     * service-type.
     */
    @DELETE("users/push")
    suspend fun deletePush(
        @Header("Authorization") authorization: String,
        @QueryMap queryParams: Map<String, String>,
        @Query("service-type") serviceType: String,
    ): Response<String>


    /**
     * The JSON body and queryParams are sent as given; this call sets no service-type query of its
     * own.
     */
    @POST("users/verification/phone")
    suspend fun requestPhoneVerification(
        @Header("Authorization") authorization: String,
        @Body body: JsonObject,
        @QueryMap queryParams: Map<String, String>,
    ): Response<String>

    @POST("users/push")
    suspend fun registerPush(
        @Header("Authorization") authorization: String,
        @QueryMap queryParams: Map<String, String>,
        @Query("service-type") serviceType: String,
    ): Response<String>

    @PUT("users/sns/account/on")
    suspend fun turnOnSnsAccount(
        @Header("Authorization") authorization: String,
        @Body body: JsonObject,
        @Query("service-type") serviceType: String,
    ): Response<String>

    /**
     * Retrofit URL-encodes verificationResultId into the path, since encoded is not set.
     */
    @GET("users/verification/{verification_result_id}")
    suspend fun getVerificationResult(
        @Header("Authorization") authorization: String,
        @Path("verification_result_id") verificationResultId: String,
        @QueryMap queryParams: Map<String, String>,
    ): Response<String>

    @PUT("users/self/password")
    suspend fun changePassword(
        @Header("Authorization") authorization: String,
        @Body body: JsonObject,
        @Query("service-type") serviceType: String,
    ): Response<String>

    /**
     * The fixed version query is part of the template, and Retrofit appends service-type after it,
     * e.g. users/username/abc/transform?version=2010&service-type=X.
     */
    @PUT("users/username/{name}/transform?version=2010")
    suspend fun transformUsername(
        @Header("Authorization") authorization: String,
        @Path("name") name: String,
        @Body body: JsonObject,
        @Query("service-type") serviceType: String,
    ): Response<String>

    @PUT("users/self/verification")
    suspend fun updateSelfVerification(
        @Header("Authorization") authorization: String,
        @Body body: JsonObject,
        @Query("service-type") serviceType: String,
    ): Response<String>

    /**
     * isMember is sent as the text true or false.
     */
    @GET("users/self")
    suspend fun getSelfUser(
        @Header("Authorization") authorization: String,
        @Query("service-type") serviceType: String,
        @Query("is_member") isMember: Boolean,
    ): Response<String>

    /**
     * The json part sends the RequestBody with its own content type; a null image part is left out
     * of the request.
     */
    @Multipart
    @POST("users/modify")
    suspend fun modifyUser(
        @Header("Authorization") authorization: String,
        @Part("json") body: RequestBody,
        @Part image: MultipartBody.Part?
    ): Response<String>

    /**
     * The account number goes into the path, while turnOnSnsAccount sends a JSON body instead.
     */
    @PUT("users/sns/account/{sns-account-no}/off")
    suspend fun turnOffSnsAccount(
        @Header("Authorization") authorization: String,
        @Path("sns-account-no") snsAccountNo: String,
        @Query("service-type") serviceType: String,
    ): Response<String>
}
