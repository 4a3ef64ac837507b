/*
 * Declares Retrofit suspend endpoints for delivery addresses, cart creation and checkout
 * completion. Each call takes the Authorization value from the caller and returns the raw body as
 * a String wrapped in Response. An error status therefore comes back as a value to check rather
 * than as a thrown exception.
 */
package api

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface CheckoutApi {
    @POST("delivery/addresses")
    suspend fun addAddress(
        @Header("Authorization") authorization: String,
        @Body jsonObject: @JvmSuppressWildcards JsonObject?
    ): Response<String>

    @GET("checkout/{checkoutId}/complete")
    suspend fun completeCheckout(
        @Header("Authorization") authorization: String,
        @Path("checkoutId") checkoutId: String
    ): Response<String>

    @PUT("delivery/addresses/{address-id}")
    suspend fun updateAddress(
        @Header("Authorization") authorization: String,
        @Path("address-id") addressId: String,
        @Body jsonObject: @JvmSuppressWildcards JsonObject
    ): Response<String>

    /**
     * Besides Authorization, each cart creation also sends the Sid and Device-Os headers.
     */
    @POST("cart")
    suspend fun createCart(
        @Header("Authorization") token: String,
        @Header("Sid") sid: String,
        @Header("Device-Os") deviceOs: String,
        @Body bean: @JvmSuppressWildcards JsonObject
    ): Response<String>
}
