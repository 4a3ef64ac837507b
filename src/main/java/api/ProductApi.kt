/*
 * Declares the Retrofit endpoints behind product, seller, search, store, event, banner, coupon and
 * bookmark lookups. Each method is a suspend call whose Authorization value comes from the caller,
 * and some also take the Sid and Device-Os headers. Paging, sorting and filter values travel in
 * the QueryMap arguments. Several methods are bound to the same path and differ only in their
 * parameters, so a server-side change to such a path affects every one of them. Responses come
 * back unparsed as a String inside Response, leaving status checks and JSON parsing to the caller.
 */
package api

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ProductApi {
    /**
     * Removes with DELETE the bookmark that addProductBookmark creates on the same path.
     */
    @DELETE("products/{product_id}/bookmarks")
    suspend fun removeProductBookmark(
        @Header("Authorization") authorization: String,
        @Path("product_id") productId: String
    ): Response<String>

    /**
     * DELETE counterpart of addSellerBookmark on the same path.
     */
    @DELETE("sellers/{seller_id}/bookmarks")
    suspend fun removeSellerBookmark(
        @Header("Authorization") authorization: String,
        @Path("seller_id") sellerId: String
    ): Response<String>

    /**
     * service-type is a non-null String here, so it is always sent, unlike the nullable
     * service-type arguments elsewhere.
     */
    @POST("coupons/download")
    suspend fun downloadCoupon(
        @Header("Authorization") authorization: String,
        @Body jsonObject: @JvmSuppressWildcards JsonObject?,
        @Query("service-type") type: String
    ): Response<String>

    /**
     * HTTP header names are case-insensitive, so this lowercase sid reaches the server the same as
     * Sid does in other calls. The body Map is serialized by the configured converter.
     */
    @POST("search/brands")
    suspend fun searchBrands(
        @Header("Authorization") authorization: String,
        @Header("sid") sid: String,
        @Body body: Map<String, String>,
        @QueryMap optionsMap: Map<String, String>
    ): Response<String>

    /**
     * Retrofit percent-encodes the keyword as a single path segment, so a space or slash in it is
     * escaped rather than splitting the path.
     */
    @GET("search/products/{search_keyword}")
    suspend fun searchProducts(
        @Header("Authorization") authorization: String,
        @Header("Sid") sid: String,
        @Header("Device-Os") deviceOs: String,
        @Path("search_keyword") searchKeyword: String,
        @QueryMap optionsMap: Map<String, String>
    ): Response<String>

    @GET("store/only")
    suspend fun getStoreOnlyProducts(
        @Header("Authorization") authorization: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    /**
     * getProductDetailWithSearch is bound to this same path and headers and adds an optional
     * search-word query.
     */
    @GET("products/{product_id}")
    suspend fun getProductDetail(
        @Header("Authorization") authorization: String,
        @Header("Sid") sid: String,
        @Header("Device-Os") deviceOs: String,
        @Path("product_id") productId: String,
        @QueryMap optionsMap: Map<String, String>
    ): Response<String>

    @GET("coupon/{coupon_id}/products")
    suspend fun getCouponProducts(
        @Header("Authorization") authorization: String,
        @Path("coupon_id") couponId: String,
        @QueryMap optionsMap: Map<String, String>
    ): Response<String>

    /**
     * searchSellerProductsByQuery declares the identical request; both send Sid but no Device-Os.
     */
    @GET("search/sellers/{sellerId}/products/{query}")
    suspend fun searchSellerProductsWithSid(
        @Header("Authorization") authorization: String,
        @Header("Sid") sid: String,
        @Path("sellerId") sellerId: String,
        @Path("query") query: String,
        @QueryMap optionsMap: Map<String, String?>
    ): Response<String>

    /**
     * The seller and category ids are separate path segments, each encoded on its own.
     */
    @GET("sellers/{sellerId}/categories/{categoryId}/products")
    suspend fun getCategoryProducts(
        @Header("Authorization") authorization: String,
        @Path("sellerId") sellerId: String,
        @Path("categoryId") categoryId: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    /**
     * Adding a product bookmark sends Sid and Device-Os, which removeProductBookmark does not.
     */
    @POST("products/{product_id}/bookmarks")
    suspend fun addProductBookmark(
        @Header("Authorization") authorization: String,
        @Header("Sid") sid: String,
        @Header("Device-Os") deviceOs: String,
        @Path("product_id") productId: String
    ): Response<String>

    @GET("products/{product_id}/options")
    suspend fun getProductOptions(
        @Header("Authorization") authorization: String,
        @Path("product_id") productId: String
    ): Response<String>

    /**
     * ProductInquiryApi.getProductInquiryList calls this same path under a differently named
     * placeholder.
     */
    @GET("products/{productId}/inquiries")
    suspend fun getProductInquiries(
        @Header("Authorization") authorization: String,
        @Path("productId") productId: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    /**
     * The fixed limit=5 in the relative URL is kept, and service-type is appended after it, for
     * example search/abc/autocomplete?limit=5&service-type=x.
     */
    @GET("search/{search-word}/autocomplete?limit=5")
    suspend fun getAutocomplete(
        @Header("Authorization") authorization: String,
        @Path(
            "search-word",
            encoded = true
        ) searchWord: String, // Path parameter passed already URL-encoded
        @Query("service-type") serviceType: String, // Query parameter
    ): Response<String>

    @GET("tags/{tagId}/products")
    suspend fun getTagProducts(
        @Header("Authorization") authorization: String,
        @Path("tagId") tagId: String,
        @QueryMap optionsMap: Map<String, String>
    ): Response<String>

    /**
     * A null searchWord drops the search-word parameter, so in that case this sends the same
     * request as getProductDetail.
     */
    @GET("products/{product_id}")
    suspend fun getProductDetailWithSearch(
        @Header("Authorization") authorization: String,
        @Header("Sid") sid: String,
        @Header("Device-Os") deviceOs: String,
        @Path("product_id") productId: String,
        @Query("search-word") searchWord: String?,
        @QueryMap optionsMap: Map<String, String>
    ): Response<String>

    /**
     * Unlike getCategoryProducts, this path has no seller segment, and the call carries Sid and
     * Device-Os.
     */
    @GET("categories/{category_id}/products")
    suspend fun getCategoryProductList(
        @Header("Authorization") authorization: String,
        @Header("Sid") sid: String,
        @Header("Device-Os") deviceOs: String,
        @Path("category_id") categoryId: String,
        @QueryMap optionsMap: Map<String, String>
    ): Response<String>

    /**
     * Bound to the same path and headers as searchProducts; only the declared value type of
     * optionsMap differs.
     */
    @GET("search/products/{search_keyword}")
    suspend fun searchProductsByKeyword(
        @Header("Authorization") authorization: String,
        @Header("Sid") sid: String,
        @Header("Device-Os") deviceOs: String,
        @Path("search_keyword") searchKeyword: String,
        @QueryMap optionsMap: Map<String, String?>
    ): Response<String>

    @GET("recommend/curation/products/{product-id}")
    suspend fun getCurationProducts(
        @Header("Authorization") authorization: String,
        @Path("product-id") productId: String,
        @QueryMap optionsMap: Map<String, String>
    ): Response<String>

    @GET("store/main")
    suspend fun getStoreMain(
        @Header("Authorization") authorization: String
    ): Response<String>

    /**
     * The Int category number is written into the path as its decimal text, for example
     * store/12/products.
     */
    @GET("store/{category-no}/products")
    suspend fun getStoreCategoryProducts(
        @Header("Authorization") authorization: String,
        @Path("category-no") categoryNo: Int, // Different name (hyphen) from "category_id"
        @QueryMap options: Map<String, String>
    ): Response<String>

    @GET("banners/main")
    suspend fun getMainBanners(
        @Header("Authorization") authorization: String,
        @QueryMap optionsMap: Map<String, String>
    ): Response<String>

    /**
     * Product and brand rankings come from sibling paths, and both take their filters only through
     * the query map.
     */
    @GET("store/ranking/product")
    suspend fun getProductRanking(
        @Header("Authorization") authorization: String,
        @QueryMap optionsMap: Map<String, String>
    ): Response<String>

    @GET("store/ranking/brand")
    suspend fun getBrandRanking(
        @Header("Authorization") authorization: String,
        @QueryMap optionsMap: Map<String, String>
    ): Response<String>

    /**
     * addSellersBookmark instead posts a JSON body to sellers/multiple/bookmarks rather than
     * putting one seller id in the path.
     */
    @POST("sellers/{seller_id}/bookmarks")
    suspend fun addSellerBookmark(
        @Header("Authorization") authorization: String,
        @Path("seller_id") sellerId: String
    ): Response<String>

    @POST("sellers/multiple/bookmarks")
    suspend fun addSellersBookmark(
        @Header("Authorization") authorization: String,
        @Body jsonObject: @JvmSuppressWildcards JsonObject?
    ): Response<String>


    @GET("main")
    suspend fun getMain(
        @Header("Authorization") authHeader: String,
    ): Response<String>

    @GET("events/{eventId}")
    suspend fun getEvent(
        @Header("Authorization") token: String,
        @Path("eventId") eventId: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    /**
     * getSellerProductList declares the identical request, so either method reaches this path.
     */
    @GET("sellers/{seller_id}/products")
    suspend fun getSellerProducts(
        @Header("Authorization") authHeader: String,
        @Path("seller_id") sellerId: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    @GET("sellers/{seller_id}/meta")
    suspend fun getSellerMeta(
        @Header("Authorization") authorization: String,
        @Path("seller_id") sellerId: String
    ): Response<String>

    /**
     * users/self/sellers/main is the caller-specific counterpart of the sellers/main path used by
     * getSellersMain.
     */
    @GET("users/self/sellers/main")
    suspend fun getSelfSellersMain(
        @Header("Authorization") authHeader: String,
        @QueryMap optionsMap: Map<String, String>
    ): Response<String>

    @GET("sellers/main")
    suspend fun getSellersMain(
        @Header("Authorization") authHeader: String,
        @QueryMap optionsMap: Map<String, String>
    ): Response<String>

    @GET("sellers/{seller_id}/products")
    suspend fun getSellerProductList(
        @Header("Authorization") authorization: String,
        @Path("seller_id") sellerId: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    /**
     * type fills the landing segment, so a value such as event requests landing/event.
     */
    @GET("landing/{type}")
    suspend fun getLanding(
        @Header("Authorization") token: String,
        @Path("type") type: String,
        @QueryMap options: Map<String, String?>
    ): Response<String>

    /**
     * Fetches the products under the event whose details getEvent reads from the parent path.
     */
    @GET("events/{eventId}/products")
    suspend fun getEventProducts(
        @Header("Authorization") token: String,
        @Path("eventId") eventId: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    @GET("banners")
    suspend fun getBanners(
        @Header("Authorization") token: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    /**
     * service-type is left out when serviceType is null; the options entries come before it in the
     * query.
     */
    @GET("popular/searches")
    suspend fun getPopularSearches(
        @Header("Authorization") token: String,
        @QueryMap options: Map<String, String>,
        @Query("service-type") serviceType: String?
    ): Response<String>

    @GET("events")
    suspend fun getEvents(
        @Header("Authorization") authorization: String,
        @QueryMap options: Map<String, String>,
    ): Response<String>

    @GET("search/sellers/{sellerId}/products/{query}")
    suspend fun searchSellerProductsByQuery(
        @Header("Authorization") authorization: String,
        @Header("Sid") sid: String,
        @Path("sellerId") sellerId: String,
        @Path("query") query: String,
        @QueryMap optionsMap: Map<String, String?>
    ): Response<String>

    /**
     * Returns only the new-alarm count, kept apart from OrderApi.getAlarms and confirmAlarms.
     */
    @GET("alarms/newcount")
    suspend fun getAlarmNewCount(
        @Header("Authorization") authorization: String
    ): Response<String>

    /**
     * Creates an inquiry that OrderApi.deleteProductInquiry later removes by product id and
     * inquiry id.
     */
    @POST("products/{productId}/inquiries")
    suspend fun createProductInquiry(
        @Header("Authorization") authorization: String,
        @Path("productId") productId: String,
        @Body jsonObject: @JvmSuppressWildcards JsonObject?
    ): Response<String>

    /**
     * Looks products up by tag name in the path, whereas getTagProducts uses the tag id; Retrofit
     * percent-encodes the name.
     */
    @GET("tags/tagname/{tagName}/products")
    suspend fun getTagNameProducts(
        @Header("Authorization") authorization: String,
        @Path("tagName") tagName: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    @GET("coupons")
    suspend fun getCoupons(
        @Header("Authorization") authorization: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    /**
     * Self-scoped listings use users/self, so the user is identified by the Authorization value
     * rather than by an id argument.
     */
    @GET("users/self/products")
    suspend fun getSelfProducts(
        @Header("Authorization") authorization: String,
        @QueryMap options: Map<String, String>
    ): Response<String>

    @GET("users/self/inquiries")
    suspend fun getSelfInquiries(
        @Header("Authorization") authorization: String,
        @QueryMap options: Map<String, String>
    ): Response<String>
}
