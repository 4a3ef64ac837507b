/*
 * Implements ShopApi by turning each request method into an ApiCall that wraps a helper call,
 * coroutine object or flow builder. Each helper is given this client, so it can reach the APIs and
 * the AccountManager held in the constructor. Most methods only add keys to a query map or build a
 * JSON body before handing off. submitOrder and submitReview also turn local files into multipart
 * image parts. Query maps are often changed in place, so a caller that reuses a HashMap carries
 * those added keys into later requests.
 */
package market.repository

import account.AccountManager
import api.OrderApi
import api.ProductApi
import api.ProductInquiryApi
import api.ReferralApi
import api.RetryPolicy
import api.ReviewApi
import app.inquiry.data.ShopApi
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.emitAll
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import logging.Logger
import app.model.response.UsersReviewsIsFirstData
import network.ApiCall
import app.model.event.EventFilterType
import app.model.FileUpload
import org.json.JSONObject

/**
 * The constructor values are public vals so the helpers that receive this client can read them.
 * The class has no mutable fields, so nothing is kept between requests.
 */
class ShopApiClient(
    val httpClient: ReferralApi,
    val serializer: ProductApi,
    val cacheStore: ProductInquiryApi,
    val retryPolicy: RetryPolicy,
    val sessionStore: ReviewApi,
    val errorMapper: OrderApi,
    val accountManager: AccountManager
) : ShopApi {

    /**
     * The bound reference captures brandId now, and ApiCall receives the invoke function of a
     * ReviewLikesSafeCall built for this client.
     */
    override fun fetchBrandDetail(brandId: String): ApiCall<*> = ApiCall(ReviewLikesSafeCall(this, brandId)::invoke)

    override fun fetchBannerList(params: HashMap<String, String>): ApiCall<*> = ApiCall<Any?> { getBanners(this@ShopApiClient, params) }

    /**
     * No copy is made, so the caller's own map gains embed=category-groups when the block runs,
     * and that same instance reaches SelfProductsFetcher.
     */
    override fun fetchCategoryList(params: HashMap<String, String>): ApiCall<*> =
        ApiCall<Any?> { SelfProductsFetcher(this@ShopApiClient, params.apply { this["embed"] = "category-groups" }).run { fetch() } }

    /**
     * This map change happens at call time, while the constructor arguments are evaluated. A null
     * map skips ?.apply, so CouponsFetchCoroutine gets null with no device-type key.
     */
    override fun fetchRecommendList(params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(CouponsFetchCoroutine(this, params?.apply { this["device-type"] = "android" })::invoke)

    override fun fetchStoreOnly(params: HashMap<String, String>): ApiCall<*> = ApiCall<Any?> { StoreOnlyContinuation.run { emitStoreOnly(this@ShopApiClient, params) } }

    override fun postSearchBrands(params: HashMap<String, String>, headers: HashMap<String, String>): ApiCall<*> =
        ApiCall(SearchBrandsSuspendLambda(this, params, headers)::collectInto)

    /**
     * total-count=true is written into the caller's map and replaces any earlier value for that
     * key.
     */
    override fun fetchProductReviews(productId: String, params: HashMap<String, String>): ApiCall<*> =
        ApiCall<Any?> { emitAll(productsReviewsFirst(productId, params.apply { this["total-count"] = "true" })) }

    /**
     * Two keys are added in a chain. For a null map both ?. steps are skipped and
     * GetCouponsWithBenefits receives null. The new object is then called as a function, and its
     * result goes to emitAll.
     */
    override fun fetchEventList(params: HashMap<String, String>?): ApiCall<*> =
        ApiCall<Any?> { emitAll(GetCouponsWithBenefits(this@ShopApiClient, params?.apply { this["is-first"] = "true" }?.apply { this["device-type"] = "android" })()) }

    /**
     * params is passed through unchanged, and ApiCall receives UserSelfProductsCall's invoke.
     */
    override fun fetchUsersSelfProducts(params: HashMap<String, String>): ApiCall<*> = ApiCall(UserSelfProductsCall(this, params)::invoke)

    override fun fetchProductOptions(productId: String): ApiCall<*> = ApiCall<Any?> { ProductsOptionsFetcher(this@ShopApiClient, productId).run { fetch() } }

    /**
     * These map changes run as soon as this method is called, before the ApiCall is built. type
     * needs only a non-null map, while sub-type also needs eventFilter. For example, a null
     * eventFilter with a map yields only type. A null params reaches getEvents as null.
     */
    override fun uploadFile(fileUpload: FileUpload, eventFilter: EventFilterType?, params: HashMap<String, String>?): ApiCall<*> {
        params?.put("type", fileUpload.value)
        if (eventFilter != null && params != null) {
            params?.put("sub-type", eventFilter.value)
        }
        return ApiCall<Any?> { emitAll(getEvents(params)) }
    }

    override fun login(id: String, password: String): ApiCall<*> = ApiCall(DeleteEventsCommentsFlow(this, id, password)::collect)

    override fun changePassword(currentPassword: String, newPassword: String): ApiCall<*> {
        return ApiCall(DeleteInquiriesCall(this, currentPassword, newPassword)::invoke)
    }

    /**
     * Here the UserInfoCall object itself is handed to ApiCall rather than one of its functions,
     * and its second argument is null.
     */
    override fun fetchUserInfo(): ApiCall<*> = ApiCall(UserInfoCall(this, null))

    override fun deleteProductsBookmarks(productId: String): ApiCall<*> = ApiCall(DeleteBookmarksContinuation(this, productId)::invoke)

    override fun fetchHomeData(): ApiCall<*> = ApiCall<Any?> { emitMainFeed(this@ShopApiClient) }

    /**
     * The caller's map gains is-first=true, and run { invoke() } calls invoke on the new
     * SellersMainTotalCountCoroutine.
     */
    override fun fetchCouponList(params: HashMap<String, String>): ApiCall<*> =
        ApiCall<Any?> { SellersMainTotalCountCoroutine(this@ShopApiClient, params.apply { this["is-first"] = "true" }).run { invoke() } }

    override fun searchProducts(ids: String, params: HashMap<String, String>): ApiCall<*> {
        return ApiCall<Any?> { searchProductsWithTotalCount(this@ShopApiClient, ids, params.apply { this["is-first"] = "true" }) }
    }

    /**
     * The JSON and the image parts are built eagerly in this method; the block only captures the
     * finished requestBody and part list.
     */
    override fun submitOrder(
        text: String,
        parentId: String,
        type: String,
        eventId: String,
        sizeInfo: String,
        memberGradeId: Int,
        orderNo: ArrayList<File>?,
        productId: String
    ): ApiCall<*> {
        val productObj = JSONObject()
        // userObj is never filled, so user is sent as an empty object.
        val userObj = JSONObject()
        val evaluationObj = JSONObject()
        // Keys are filled from the parameters as written: id from parentId, parent_id from type,
        // option_name from eventId and seller_id from sizeInfo. order_detail_no is filled further
        // down from productId.
        productObj.put("id", parentId)
        productObj.put("parent_id", type)
        productObj.put("option_name", eventId)
        productObj.put("seller_id", sizeInfo)
        evaluationObj.put("satisfaction", memberGradeId)

        val root = JSONObject()
        // The choice depends only on whether the file list is null. A non-null but empty list
        // still gives photo, with zero image parts.
        root.put("type", if (orderNo == null) "text" else "photo")
        root.put("text", text)
        root.put("product", productObj)
        root.put("user", userObj)
        root.put("evaluation", evaluationObj)
        root.put("order_detail_no", productId)
        val payload = root.toString()

        // MultipartBody.FORM is the multipart/form-data media type, so the JSON text travels as a
        // body with that content type.
        val requestBody = payload.toRequestBody(MultipartBody.FORM)
        var orderItems: ArrayList<MultipartBody.Part>? = null

        if (orderNo != null) {
            orderItems = arrayListOf()
            orderNo.forEach {
                // Each file becomes one images[] part named after the file. asRequestBody reads
                // the file when the body is written, so the file must still exist when the request
                // is sent.
                val filePart = MultipartBody.Part.createFormData(
                    "images[]",
                    it.name,
                    it.asRequestBody("image/*".toMediaType())
                )
                orderItems.add(filePart)
            }
        }
        // orEmpty turns a null list into an empty one for text-only orders, so postReviews never
        // receives null.
        return ApiCall<Any?> { postReviews(this@ShopApiClient, requestBody, orderItems.orEmpty()) }
    }

    override fun fetchStoreInfo(storeId: String): ApiCall<*> = ApiCall<Any?> { postStoreBookmarks(this@ShopApiClient, storeId) }

    override fun fetchRecommendCode(): ApiCall<*> = ApiCall(UserSelfRecommendCodeCollector(this)::collect)

    /**
     * A fresh map is built on each call, holding only res-type=section2 and device-type=android.
     */
    override fun fetchProductsSection2(id: String): ApiCall<*> {
        val params = HashMap<String, String>().apply {
            put("res-type", "section2")
            put("device-type", "android")
        }
        return ApiCall(ProductsBySectionCall(this, id, params)::invoke)
    }

    override fun updateProfile(userId: String, params: HashMap<String, String>): ApiCall<*> {
        return ApiCall(ProductInquiriesFlow(this, userId, params)::collect)
    }

    override fun updateAddress(addrId: String, params: HashMap<String, String>): ApiCall<*> {
        return ApiCall(SearchProductsCoroutine(this, addrId, params)::collect)
    }

    override fun fetchSellersProducts(userId: String, params: HashMap<String, String>): ApiCall<*> {
        return ApiCall<Any?> { fetchSellersProducts(this@ShopApiClient, userId, params) }
    }

    override fun putAlarmsConfirm(): ApiCall<*> = ApiCall<Any?> { putAlarmsConfirm(this@ShopApiClient) }

    /**
     * userId and params go unchanged to WritableReviewsFetch, and ApiCall receives its run
     * function.
     */
    override fun fetchUsersWritableReviews(userId: String, params: HashMap<String, String>): ApiCall<*> = ApiCall(WritableReviewsFetch(this, userId, params)::run)

    override fun sendPayload(body: JsonObject): ApiCall<*> = ApiCall<Any?> { PostBookmarksCoroutine(this@ShopApiClient, body).run { invoke() } }

    override fun fetchSellersProductsFirst(phone: String): ApiCall<*> {
        // The map is new on every call and contains only res-type=first.
        val params = HashMap<String, String>().apply { put("res-type", "first") }
        return ApiCall<Any?> { emitSellersProducts(this@ShopApiClient, phone, params) }
    }

    override fun fetchRecommendCurationProducts(date: String, params: HashMap<String, String>): ApiCall<*> {
        return ApiCall<Any?> { emitRecommendProducts(this@ShopApiClient, date, params) }
    }

    override fun addWishItem(id: String, params: HashMap<String, String>?): ApiCall<*> {
        // With a non-null map, total-count=true and result-type=content are both added at call
        // time, before the fetch object is created. A null map stays null.
        return ApiCall(UsersWritableReviewsFetch(this, id, params?.apply { this["total-count"] = "true" }?.apply { this["result-type"] = "content" })::invoke)
    }

    override fun fetchSellersCoupons(sellerId: String): ApiCall<*> = ApiCall(SellersCouponsSafeCall(this, sellerId)::invoke)

    /**
     * params may be null and is passed on as is.
     */
    override fun fetchOrderList(userId: String, params: HashMap<String, String>?): ApiCall<*> {
        return ApiCall<Any?> { emitEventProductsById(this@ShopApiClient, userId, params) }
    }

    override fun fetchPointHistory(params: HashMap<String, String>?): ApiCall<*> =
        ApiCall<Any?> { emitAll(userSelfSellers(params)) }

    override fun fetchCategoriesProducts(orderId: String, params: HashMap<String, String>?): ApiCall<*> {
        return ApiCall<Any?> { getCategoryProductsWithFallback(this@ShopApiClient, orderId, params) }
    }

    override fun fetchSearchSellersProducts(orderId: String, orderItemId: String, params: HashMap<String, String>?): ApiCall<*> {
        // loggerSid calls getSessionId on each access, so the logged value is the session id at
        // this moment.
        Logger.info("toast logger sid : $loggerSid")
        return ApiCall(SellerProductsFetchCoroutine(this, orderId, orderItemId, params)::invoke)
    }

    override fun postProductsBookmarks(itemId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall<Any?> { emitAll(postProductsBookmarksContinuation(itemId)) }

    override fun fetchShippingFee(storeId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(EventsByIdCall(this, storeId, params)::execute)

    override fun postEventLog(body: JsonObject): ApiCall<*> = ApiCall(CouponsDownloadSuspendLambda(this, body)::collectInto)

    /**
     * A null map is replaced by a new empty HashMap, so StoreCategoryProductsLambda.collect gets a
     * non-null map. The block's receiver is passed to it as its first argument.
     */
    override fun fetchProductsByPage(page: Int, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall<Any?> { StoreCategoryProductsLambda.collect(this, this@ShopApiClient, page, params ?: HashMap()) }

    override fun fetchBrand(brandId: String): ApiCall<*> = ApiCall<Any?> { collectReviewMetaData(this@ShopApiClient, brandId) }

    override fun fetchFaq(faqId: String): ApiCall<*> {
        // The body is a Gson JsonObject with the single property code set to faqId.
        val body = JsonObject().apply { addProperty("code", faqId) }
        return ApiCall<Any?> { collectCouponDownload(this@ShopApiClient, body) }
    }

    override fun fetchQnaList(userId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(ProductsInquiriesCountCall(this, userId, params)::invoke)

    override fun fetchMyPoint(params: HashMap<String, String>?): ApiCall<*> = ApiCall(ReviewsAdditionalInfoFetcher(this, params)::collect)

    /**
     * No arguments besides this client are passed to emitAlarmNewCount.
     */
    override fun fetchCartCount(): ApiCall<*> = ApiCall<Any?> { emitAlarmNewCount(this@ShopApiClient) }

    override fun fetchOrderDetail(orderId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall<Any?> { getProductsReviews(this@ShopApiClient, orderId, params) }

    override fun writeQna(ids: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall<Any?> { ProductsReviewsAvailableCoroutine(this@ShopApiClient, ids, params).run { invokeSuspend() } }

    override fun fetchRecentProducts(params: HashMap<String, String>?): ApiCall<*> =
        ApiCall<Any?> { getSellersMainCoroutine(this@ShopApiClient, params) }

    override fun fetchUsersReviews(addrId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall<Any?> { UsersReviewsCoroutine(this@ShopApiClient, addrId, params).run { invokeSuspend() } }

    /**
     * sellerId is captured in the SellersMetaFetchCoroutine, and ApiCall receives its invoke.
     */
    override fun fetchSellersMeta(sellerId: String): ApiCall<*> = ApiCall(SellersMetaFetchCoroutine(this, sellerId)::invoke)

    /**
     * CouponProductsCall receives only orderId and the map, without this client. A null map
     * reaches it without the is-first key.
     */
    override fun changeOrderStatus(orderId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall<Any?> { emitAll(CouponProductsCall(orderId, params?.apply { this["is-first"] = "true" })) }

    override fun checkVersion(version: String): ApiCall<*> = ApiCall<Any?> { deleteStoreBookmarks(this@ShopApiClient, version) }

    override fun fetchUsersReviewsCount(memberNo: String): ApiCall<*> = ApiCall<Any?> { emitAvailableReviewCount(this@ShopApiClient, memberNo) }

    override fun fetchAlarms(params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(MarketAlarmsFlow(this, params)::collect)

    override fun fetchTagsProducts(productId: String, params: HashMap<String, String>): ApiCall<*> =
        ApiCall(TagsProductCall(this, productId, params.apply { this["order"] = "reg" })::invoke)

    /**
     * A null map is swapped for an empty one before BannersMainFetcher is built.
     */
    override fun fetchBannersMain(params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(BannersMainFetcher(this, params ?: HashMap())::collect)

    override fun fetchDeliveryTracking(orderId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall<Any?> { EventsCommentsLoader(this@ShopApiClient, orderId, params).run { loadEventsComments() } }

    /**
     * Only this client is passed, and ApiCall receives ReportReasonsFetch's run.
     */
    override fun fetchTermsList(): ApiCall<*> = ApiCall(ReportReasonsFetch(this)::run)

    override fun fetchProductsSection1(id: String?, phone: String): ApiCall<*> {
        // A blank id is sent as null.
        val id = id?.takeIf { !it.isBlank() }
        val params = HashMap<String, String>().apply {
            put("res-type", "section1")
            put("version", "2202")
        }
        // id.orEmpty() turns the null from above into an empty string. So a null, empty or blank
        // id all reach the helper as "". For example, "  " becomes null and then "". Both map
        // values are fixed literals.
        return ApiCall<Any?> { ProductsByIdSection1Continuation.run { emitProductsByIdSection1(this@ShopApiClient, id.orEmpty(), phone, params) } }
    }

    override fun fetchEventBanner(params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(InquiriesFetchCoroutine(this, params)::invoke)

    override fun fetchSearchSellersProductsWithCount(sellerId: String, query: String, params: HashMap<String, String>): ApiCall<*> {
        // The caller's map gains total-count=true at call time, before the log line runs and
        // before the collector is built.
        params["total-count"] = "true"
        Logger.info("toast logger sid : $loggerSid")
        return ApiCall(SearchSellerProductsWithCountCollector(this, sellerId, query, params)::invoke)
    }

    override fun fetchMyBanners(): ApiCall<*> {
        val params = HashMap<String, String>()
        // An empty map is created per call and passed to MyBannersLambda.collect, together with
        // the block's receiver and this client.
        return ApiCall<Any?> { MyBannersLambda.collect(this, this@ShopApiClient, params) }
    }

    override fun deleteReviews(promotionId: String): ApiCall<*> =
        ApiCall<Any?> { deleteReviews(this@ShopApiClient, promotionId) }

    override fun fetchRelatedProducts(productId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(CouponProductsCoroutine(this, productId, params)::collect)

    override fun fetchUsersReviewsIsFirst(userId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall<Any?> { usersReviewsIsFirst(this@ShopApiClient, userId, params) }

    override fun fetchSellersCategoriesProducts(productId: String, optionId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall<Any?> { emitSellersCategoriesProduct(this@ShopApiClient, productId, optionId, params) }

    override fun setAutoLogin(id: String, text: String, password: Boolean): ApiCall<*> {
        // is_secret carries the Boolean named password, and text carries text. id goes to the
        // collector separately from the body.
        val body = JsonObject().apply {
            addProperty("is_secret", password)
            addProperty("text", text)
        }
        return ApiCall(PostProductsInquiriesCollector(this, id, body)::invoke)
    }

    override fun saveRecentSearch(textId: String, elementId: String, type: String?): ApiCall<*> {
        // A null type falls back to review. A non-null type, even an empty one, is sent as given.
        val params = HashMap<String, String>().apply { put("type", type ?: "review") }
        return ApiCall<Any?> { postItemsReport(this@ShopApiClient, textId, elementId, params) }
    }

    override fun deleteRecentSearch(index: String): ApiCall<*> = ApiCall<Any?> { deleteReviewsLikes(this@ShopApiClient, index) }

    /**
     * order=reg is added to the caller's map inside the block, before collectTagsProducts runs on
     * the new job.
     */
    override fun fetchTagsTagnameProducts(productId: String, params: HashMap<String, String>): ApiCall<*> =
        ApiCall<Any?> { TagsProductByNameJob(this@ShopApiClient, productId, params.apply { this["order"] = "reg" }).run { collectTagsProducts() } }

    override fun submitReview(
        id: String,
        text: String,
        memberGradeId: Int,
        orderNo: ArrayList<UsersReviewsIsFirstData.DataBean.ReviewsBean.ImagesBean>?,
        description: ArrayList<File>?,
        isMine: Boolean
    ): ApiCall<*> {
        // As in submitOrder, the JSON, the body and the parts are all built when this method runs.
        val evaluationObj = JSONObject()
        val userObj = JSONObject()
        val root = JSONObject()
        evaluationObj.put("satisfaction", memberGradeId)
        // type follows isMine rather than whether files are attached, so isMine=true with no files
        // still sends photo.
        root.put("type", if (isMine) "photo" else "text")
        root.put("text", text)
        root.put("user", userObj)
        root.put("evaluation", evaluationObj)
        // delete_image_id is added only for a non-empty list. The ids are joined with a comma
        // before every id except the first; for example, images with ids 3 and 7 give "3,7".
        if (orderNo != null && orderNo.size > 0) {
            val ids = StringBuilder()
            orderNo.forEachIndexed { index, it ->
                if (ids.isNotEmpty()) {
                    ids.append(",")
                }
                ids.append(orderNo[index].id)
            }
            root.put("delete_image_id", ids.toString())
        }

        // The full JSON text is written to the debug log before sending.
        Logger.debug(root.toString())
        // The media type here is parsed from a literal string instead of MultipartBody.FORM, which
        // names the same type.
        val body = root.toString().toRequestBody(
            "multipart/form-data".toMediaType()
        )
        var orderItems: ArrayList<MultipartBody.Part>? = null
        // Parts are built only for a non-empty file list; a null or empty list leaves orderItems
        // null.
        if (description != null && description.size > 0) {
            orderItems = arrayListOf()
            description.forEach {
                val filePart = MultipartBody.Part.createFormData(
                    "images[]",
                    it.name,
                    it.asRequestBody("image/*".toMediaType())
                )
                orderItems.add(filePart)
            }
        }
        // orderItems is wrapped in a Ref.ObjectRef whose element may be null, and a new empty
        // HashMap is passed as the last argument.
        return ApiCall<Any?> { postReviewsModifyCoroutine(this@ShopApiClient, id, body, Ref.ObjectRef<List<MultipartBody.Part>?>().apply { element = orderItems }, HashMap<String, String>()) }
    }

    override fun fetchLanding(fileUpload: FileUpload, params: HashMap<String, String>?): ApiCall<*> {
        // fileUpload and params are handed unchanged to MarketLandingFetchJob, and ApiCall
        // receives its fetch function.
        return ApiCall(MarketLandingFetchJob(this, fileUpload, params)::fetch)
    }

    override fun fetchStoreProducts(storeId: String): ApiCall<*> {
        // The body holds a single id property set to storeId.
        val root = JsonObject().apply { addProperty("id", storeId) }
        return ApiCall(PostCouponRegistrationFlow(this, root)::emitResult)
    }

    override fun fetchCategoryProducts(categoryId: String): ApiCall<*> =
        ApiCall<Any?> { emitReviewImages(this@ShopApiClient, categoryId) }

    override fun searchAccount(verificationCode: String, text: String): ApiCall<*> {
        // verificationCode is passed as its own argument, and only text goes into the JSON body.
        val body = JsonObject().apply { addProperty("text", text) }
        return ApiCall<Any?> { postEventsComments(this@ShopApiClient, verificationCode, body) }
    }

    /**
     * A null access token becomes an empty string, so token is never null. The getter reads the
     * provider again on every access.
     */
    val token: String
        get() = accountManager.repositoryProvider.getAccessToken() ?: ""

    /**
     * Like token, this is read from repositoryProvider on every access. The two info log lines
     * above use it.
     */
    val loggerSid: String
        get() = accountManager.repositoryProvider.getSessionId()
}
