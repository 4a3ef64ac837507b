/*
 * Declares one Retrofit call that lists a product's inquiries, passing paging or filter values as
 * query parameters and returning the raw String body.
 */
package api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ProductInquiryApi {
    @GET("products/{product_id}/inquiries")
    suspend fun getProductInquiryList(
        @Header("Authorization") authorization: String,
        @Path("product_id") productId: String,
        @QueryMap inputOptions: Map<String, String?>
    ): Response<String>
}
