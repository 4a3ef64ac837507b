/*
 * Declares the Retrofit endpoints for orders, cart, coupons, alarms and delivery addresses, all
 * authenticated by an Authorization value the caller passes in. Retrofit builds each request from
 * the annotations: path arguments are URL-encoded into their segments and each QueryMap entry
 * becomes a query parameter. JsonObject and OrderBody arguments are serialized by whatever
 * converter the Retrofit instance is configured with. Every method suspends and returns the
 * unparsed String body in Response, so callers read the status code and parse the JSON themselves.
 */
package api

import com.google.gson.JsonObject
import kr.co.quavorix.design_system.domain.seoul.model.request.OrderBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface OrderApi {
    /**
     * Cancels with PUT on orders/{orderId}/cancel, whereas requestOrderCancel POSTs a body to
     * orders/detail/{orderId}/cancel; the two differ in both path and verb.
     */
    @PUT("orders/{orderId}/cancel")
    suspend fun cancelOrder(
        @Header("Authorization") authorization: String,
        @Path("orderId") orderId: String
    ): Response<String>

    /**
     * The query map alone decides which cart items are removed, since this DELETE carries no body.
     */
    @DELETE("cart")
    suspend fun deleteCart(
        @Header("Authorization") authorization: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    @DELETE("products/{productId}/inquiries/{inquiryId}")
    suspend fun deleteProductInquiry(
        @Header("Authorization") authorization: String,
        @Path("productId") productId: String,
        @Path("inquiryId") inquiryId: String
    ): Response<String>

    @DELETE("delivery/addresses/{address-id}")
    suspend fun deleteAddress(
        @Header("Authorization") authorization: String,
        @Path("address-id") addressId: String
    ): Response<String>

    @POST("coupons/multiple/download")
    suspend fun downloadCoupons(
        @Header("Authorization") authorization: String,
        @Body jsonObject: @JvmSuppressWildcards JsonObject?
    ): Response<String>

    @GET("alarms")
    suspend fun getAlarms(
        @Header("Authorization") authorization: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    @GET("orders/self/count")
    suspend fun getOrderCount(
        @Header("Authorization") authorization: String,
    ): Response<String>

    @GET("cart/count")
    suspend fun getCartCount(
        @Header("Authorization") authorization: String
    ): Response<String>

    @GET("cart")
    suspend fun getCart(
        @Header("Authorization") authorization: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    @GET("orders/coupons")
    suspend fun getOrderCoupons(
        @Header("Authorization") authorization: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    @GET("orders/temporary")
    suspend fun getTemporaryOrders(
        @Header("Authorization") authorization: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    /**
     * Reads cancellation details for one order; requestOrderCancel POSTs to this same path.
     */
    @GET("orders/detail/{order_id}/cancel")
    suspend fun getOrderCancelInfo(
        @Header("Authorization") authorization: String,
        @Path("order_id") orderId: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    @GET("delivery/addresses")
    suspend fun getAddresses(
        @Header("Authorization") authorization: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    @GET("orders/{order_id}/detail")
    suspend fun getOrderDetail(
        @Header("Authorization") authorization: String,
        @Path("order_id") orderId: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    /**
     * status-group is always sent because the String is non-null, and the options map adds further
     * query parameters after it.
     */
    @GET("orders")
    suspend fun getOrders(
        @Header("Authorization") authorization: String,
        @Query("status-group") orderStateId: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    @GET("sellers/{seller_id}/coupons")
    suspend fun getSellerCoupons(
        @Header("Authorization") token: String,
        @Path("seller_id") sellerId: String
    ): Response<String>

    /**
     * Sends a JSON body and query parameters together on one POST.
     */
    @POST("orders/detail/{orderId}/cancel")
    suspend fun requestOrderCancel(
        @Header("Authorization") authorization: String,
        @Path("orderId") orderId: String,
        @Body bean: @JvmSuppressWildcards JsonObject,
        @QueryMap options: Map<String, String>
    ): Response<String>

    @PUT("alarms/confirm")
    suspend fun confirmAlarms(
        @Header("Authorization") authorization: String
    ): Response<String>

    /**
     * The whole OrderBody is serialized as the request body by the configured converter.
     */
    @POST("checkout")
    suspend fun placeOrder(
        @Header("Authorization") authorization: String,
        @Body jsonString: @JvmSuppressWildcards OrderBody
    ): Response<String>

    /**
     * The new quantity is a path segment, so a count of 3 yields cart/{product_id}/count/3, with
     * no request body.
     */
    @PUT("cart/{product_id}/count/{count}")
    suspend fun updateCartCount(
        @Header("Authorization") authorization: String,
        @Path("product_id") productId: String,
        @Path("count") count: Int
    ): Response<String>

    /**
     * Targets the request-info sub-resource of an address, unlike CheckoutApi.updateAddress, which
     * PUTs to the address path itself.
     */
    @PUT("delivery/addresses/{address-id}/request-info")
    suspend fun requestAddressInfo(
        @Header("Authorization") authorization: String,
        @Path("address-id") addressId: String,
        @Body param: @JvmSuppressWildcards JsonObject?
    ): Response<String>
}
