/*
 * Declares Retrofit endpoints for product reviews, review likes and reports, event comments, and
 * text and version lookups. Review creation and modification are multipart requests: a part named
 * json carries the review fields as a RequestBody the caller builds. Each image is added as its
 * own prebuilt MultipartBody.Part. The other calls are plain GET, POST or DELETE requests whose
 * filters travel in the QueryMap. Every method returns the raw String body in Response for the
 * caller to check and parse.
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
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ReviewApi {
    /**
     * The json part is skipped when jsonBody is null, and images are added one part per list
     * element, so an empty list sends no image parts. options become query parameters on the
     * multipart POST.
     */
    @POST("reviews/{review-id}/modify")
    @Multipart
    suspend fun modifyReview(
        @Header("Authorization") authHeader: String,
        @Path("review-id") reviewId: String,
        @Part("json") jsonBody: RequestBody?,
        @Part images: List<MultipartBody.Part>,
        @QueryMap options: Map<String, String>
    ): Response<String>

    @GET("reviews/additional-info")
    suspend fun getAdditionalReviewInfo(
        @Header("Authorization") authHeader: String,
        @QueryMap options: Map<String, String>,
    ): Response<String>

    @GET("report/reasons")
    suspend fun getReportReasons(
        @Header("Authorization") authHeader: String
    ): Response<String>

    /**
     * Posts a comment on an event; deleteEventComment removes one by event id and comment id.
     */
    @POST("events/{itemId}/comments")
    suspend fun createEventComment(
        @Header("Authorization") authorization: String,
        @Path("itemId") itemId: String,
        @Body body: @JvmSuppressWildcards JsonObject?,
    ): Response<String>

    // version=2101
    @GET("products/{product-id}/reviews?version=2101")
    suspend fun getProductReviewsV2(
        @Header("Authorization") authHeader: String,
        @Path("product-id") productId: String,
        @QueryMap options: Map<String, String?>,
    ): Response<String>

    @GET("products/{product-id}/reviews/images")
    suspend fun getProductReviewImages(
        @Header("Authorization") authHeader: String,
        @Path("product-id") productId: String
    ): Response<String>

    @GET("users/{user-id}/reviews")
    suspend fun getUserReviews(
        @Header("Authorization") authHeader: String,
        @Path("user-id") userId: String,
        @QueryMap options: Map<String, String>,
    ): Response<String>

    /**
     * Each images element becomes its own part and Retrofit skips null elements, so a list like
     * [a, null, b] sends two images.
     */
    @POST("reviews")
    @Multipart
    suspend fun createReview(
        @Header("Authorization") token: String,
        @Part("json") reviewRequest: RequestBody,
        @Part images: List<MultipartBody.Part?>
    ): Response<String>

    @GET("events/{itemId}/comments")
    suspend fun getEventComments(
        @Header("Authorization") authorization: String,
        @Path("itemId") itemId: String,
        @QueryMap request: Map<String, String>
    ): Response<String>

    /**
     * reviewId and reasonId fill the two segments in order, for example report/15/3 for review 15
     * and reason 3.
     */
    @POST("report/{item-id}/{reason-id}")
    suspend fun reportReview(
        @Header("Authorization") authHeader: String,
        @Path("item-id") reviewId: String,
        @Path("reason-id") reasonId: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    @DELETE("reviews/{review-id}")
    suspend fun deleteReview(
        @Header("Authorization") authHeader: String,
        @Path("review-id") reviewId: String
    ): Response<String>

    /**
     * Liking and unliking share one path and differ only in POST versus DELETE.
     */
    @POST("reviews/{review-id}/likes")
    suspend fun likeReview(
        @Header("Authorization") authHeader: String,
        @Path("review-id") reviewId: String
    ): Response<String>

    @DELETE("reviews/{review-id}/likes")
    suspend fun unlikeReview(
        @Header("Authorization") authHeader: String,
        @Path("review-id") reviewId: String
    ): Response<String>

    @GET("products/{product-id}/reviews/is-available")
    suspend fun checkReviewAvailable(
        @Header("Authorization") authHeader: String,
        @Path("product-id") productId: String,
        @QueryMap options: Map<String, String>,
    ): Response<String>

    @GET("products/{product-id}/reviews/meta")
    suspend fun getProductReviewMeta(
        @Header("Authorization") authHeader: String,
        @Path("product-id") productId: String
    ): Response<String>

    /**
     * Shares its path with getProductReviewsV2, which pins version=2101 in its URL. This variant
     * adds an optional service-type that is dropped when null.
     */
    @GET("products/{product-id}/reviews")
    suspend fun getProductReviews(
        @Header("Authorization") authorization: String,
        @Path("product-id") productId: String,
        @QueryMap options: Map<String, String>,
        @Query("service-type") serviceType: String?
    ): Response<String>

    /**
     * Reads from the plural texts path, while UserInfoApi.getText reads the singular text path.
     */
    @GET("texts")
    suspend fun getReviewTexts(
        @Header("Authorization") authHeader: String,
        @QueryMap options: Map<String, String>,
    ): Response<String>

    /**
     * memberNo fills member_no, whereas getUserReviews names the same path position user-id.
     */
    @GET("users/{member_no}/reviews/count")
    suspend fun getUserReviewCount(
        @Header("Authorization") authHeader: String,
        @Path("member_no") memberNo: String
    ): Response<String>

    @DELETE("events/{eventId}/comments/{commentsId}")
    suspend fun deleteEventComment(
        @Header("Authorization") authorization: String,
        @Path("eventId") eventId: String,
        @Path("commentsId") commentsId: String,
    ): Response<String>

    @GET("versions")
    suspend fun getVersions(
        @Header("Authorization") authHeader: String
    ): Response<String>
}
