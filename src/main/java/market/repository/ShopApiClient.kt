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
import gz.b0_2
import gz.t_2
import gz.u_2
import gz.y_2
import java.io.File
import logging.Logger
import app.model.response.UsersReviewsIsFirstData
import network.ApiCall
import app.model.event.EventFilterType
import app.model.FileUpload
import org.json.JSONObject

/**
 * Implements ShopApi by wrapping one call object per request in ApiCall. Every call object
 * receives this client, and through it the injected dependencies and session values below.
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

    override fun fetchBrandDetail(brandId: String): ApiCall<*> = ApiCall(BrandDetailCall(this, brandId, null))

    override fun fetchBannerList(params: HashMap<String, String>): ApiCall<*> = ApiCall(BannerListCall(this, params, null))

    /**
     * The key is written into the caller's own map, overwriting any existing "embed" value. The
     * same map reused later still carries it.
     */
    override fun fetchCategoryList(params: HashMap<String, String>): ApiCall<*> =
        ApiCall(CategoryListCall(this, params.apply { this["embed"] = "category-groups" }, null))

    /**
     * A null map stays null, so a caller passing null gets no "device-type" either.
     */
    override fun fetchRecommendList(params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(RecommendListCall(this, params?.apply { this["device-type"] = "android" }, null))

    override fun fetchSearchResult(params: HashMap<String, String>): ApiCall<*> = ApiCall(SearchResultCall(this, params, null))

    override fun fetchProductOptions(params: HashMap<String, String>, headers: HashMap<String, String>): ApiCall<*> =
        ApiCall(ProductOptionsCall(this, params, headers, null))

    override fun fetchProductReviews(productId: String, params: HashMap<String, String>): ApiCall<*> =
        ApiCall(ProductReviewsCall(this, productId, params.apply { this["total-count"] = "true" }, null))

    /**
     * Both keys are added only when a map is given, and any existing values for them are replaced
     * in the caller's map.
     */
    override fun fetchEventList(params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(EventListCall(this, params?.apply { this["is-first"] = "true" }?.apply { this["device-type"] = "android" }, null))

    override fun fetchRankingList(params: HashMap<String, String>): ApiCall<*> = ApiCall(RankingListCall(this, params, null))

    override fun fetchProductDetail(productId: String): ApiCall<*> = ApiCall(ProductDetailCall(this, productId, null))

    /**
     * Uses a fresh HashMap when params is null? No: with null params neither "type" nor "sub-type"
     * is sent.
     */
    override fun uploadFile(fileUpload: FileUpload, eventFilter: EventFilterType?, params: HashMap<String, String>?): ApiCall<*> {
        params?.put("type", fileUpload.value)
        // "sub-type" is added only when both an event filter and a map are given.
        if (eventFilter != null && params != null) {
            params?.put("sub-type", eventFilter.value)
        }
        return ApiCall(UploadFileCall(this, params, null))
    }

    override fun login(id: String, password: String): ApiCall<*> = ApiCall(LoginCall(this, id, password, null))

    override fun changePassword(currentPassword: String, newPassword: String): ApiCall<*> {
        return ApiCall(ChangePasswordCall(this, currentPassword, newPassword, null))
    }

    override fun fetchUserInfo(): ApiCall<*> = ApiCall(UserInfoCall(this, null))

    override fun removeCartItem(itemId: String): ApiCall<*> = ApiCall(RemoveCartItemCall(this, itemId, null))

    override fun fetchHomeData(): ApiCall<*> = ApiCall(HomeDataCall(this, null))

    override fun fetchCouponList(params: HashMap<String, String>): ApiCall<*> =
        ApiCall(CouponListCall(this, params.apply { this["is-first"] = "true" }, null))

    override fun searchProducts(ids: String, params: HashMap<String, String>): ApiCall<*> {
        // Sets "is-first" on the caller's map, replacing any value already there.
        return ApiCall(ProductSearchCall(this, ids, params.apply { this["is-first"] = "true" }, null))
    }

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
        val userObj = JSONObject()
        val evaluationObj = JSONObject()
        productObj.put("id", parentId)
        productObj.put("parent_id", type)
        productObj.put("option_name", eventId)
        productObj.put("seller_id", sizeInfo)
        evaluationObj.put("satisfaction", memberGradeId)

        val root = JSONObject()
        // Type is "photo" whenever the file list is non-null, even if it is empty, and an empty
        // list then yields an empty parts list rather than null.
        root.put("type", if (orderNo == null) "text" else "photo")
        root.put("text", text)
        root.put("product", productObj)
        root.put("user", userObj)
        root.put("evaluation", evaluationObj)
        root.put("order_detail_no", productId)
        val payload = root.toString()

        val requestBody = b0_2.a_2.a(payload, u_2.f)
        var orderItems: ArrayList<u_2.c_2>? = null

        // A null file list sends no parts at all. Every file goes under the same part name
        // "images[]", with the file's own name as filename.
        if (orderNo != null) {
            orderItems = arrayListOf()
            orderNo.forEach {
                val filePart = u_2.c_2.a_2.b(
                    "images[]",
                    it.name,
                    y_2(it, t_2.a_2.b("image/*"))
                )
                orderItems.add(filePart)
            }
        }
        return ApiCall(SubmitOrderCall(this, requestBody, orderItems, null))
    }

    override fun fetchStoreInfo(storeId: String): ApiCall<*> = ApiCall(StoreInfoCall(this, storeId, null))

    override fun fetchTermsAgreement(): ApiCall<*> = ApiCall(TermsAgreementCall(this, null))

    override fun checkDuplicate(id: String): ApiCall<*> {
        // A new map is built each call, so these fixed values cannot leak into or be changed by
        // callers.
        val params = HashMap<String, String>().apply {
            put("res-type", "section2")
            put("device-type", "android")
        }
        return ApiCall(CheckDuplicateCall(this, id, params, null))
    }

    override fun updateProfile(userId: String, params: HashMap<String, String>): ApiCall<*> {
        return ApiCall(UpdateProfileCall(this, userId, params, null))
    }

    override fun updateAddress(addrId: String, params: HashMap<String, String>): ApiCall<*> {
        return ApiCall(UpdateAddressCall(this, addrId, params, null))
    }

    override fun updateReview(userId: String, params: HashMap<String, String>): ApiCall<*> {
        return ApiCall(UpdateReviewCall(this, userId, params, null))
    }

    override fun logout(): ApiCall<*> = ApiCall(LogoutCall(this, null))

    override fun fetchMemberGrade(userId: String): ApiCall<*> = ApiCall(MemberGradeCall(this, userId, null))

    override fun sendPayload(body: JsonObject): ApiCall<*> = ApiCall(SendPayloadCall(this, body, null))

    override fun findIdByPhone(phone: String): ApiCall<*> {
        // Built fresh per call with the single fixed "res-type".
        val params = HashMap<String, String>().apply { put("res-type", "first") }
        return ApiCall(FindIdByPhoneCall(this, phone, params, null))
    }

    override fun updateWishItem(date: String, params: HashMap<String, String>): ApiCall<*> {
        return ApiCall(UpdateWishItemCall(this, date, params, null))
    }

    override fun addWishItem(id: String, params: HashMap<String, String>?): ApiCall<*> {
        // Both keys are set on the caller's map. A null map passes through unchanged, without
        // them.
        return ApiCall(AddWishItemCall(this, id, params?.apply { this["total-count"] = "true" }?.apply { this["result-type"] = "content" }, null))
    }

    override fun fetchNoticeDetail(noticeId: String): ApiCall<*> = ApiCall(NoticeDetailCall(this, noticeId, null))

    override fun fetchOrderList(userId: String, params: HashMap<String, String>?): ApiCall<*> {
        return ApiCall(OrderListCall(this, userId, params, null))
    }

    override fun fetchPointHistory(params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(PointHistoryCall(this, params, null))

    override fun cancelOrder(orderId: String, params: HashMap<String, String>?): ApiCall<*> {
        return ApiCall(CancelOrderCall(this, orderId, params, null))
    }

    override fun requestRefund(orderId: String, orderItemId: String, params: HashMap<String, String>?): ApiCall<*> {
        // Logs the session's logger sid before the request is built.
        Logger.info("toast logger sid : $loggerSid")
        return ApiCall(RequestRefundCall(this, orderId, orderItemId, params, null))
    }

    override fun addToCart(itemId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(AddToCartCall(this, itemId, params, null))

    override fun fetchShippingFee(storeId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(ShippingFeeCall(this, storeId, params, null))

    override fun postEventLog(body: JsonObject): ApiCall<*> = ApiCall(PostEventLogCall(this, body, null))

    override fun fetchProductsByPage(page: Int, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(ProductsByPageCall(this, page, params, null))

    override fun fetchBrand(brandId: String): ApiCall<*> = ApiCall(BrandCall(this, brandId, null))

    override fun fetchFaq(faqId: String): ApiCall<*> {
        // The id is sent in a JSON body under "code" rather than as a query value.
        val body = JsonObject().apply { addProperty("code", faqId) }
        return ApiCall(FaqCall(this, body, null))
    }

    override fun fetchQnaList(userId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(QnaListCall(this, userId, params, null))

    override fun fetchMyPoint(params: HashMap<String, String>?): ApiCall<*> = ApiCall(MyPointCall(this, params, null))

    override fun fetchCartCount(): ApiCall<*> = ApiCall(CartCountCall(this, null))

    override fun fetchOrderDetail(orderId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(OrderDetailCall(this, orderId, params, null))

    override fun writeQna(ids: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(WriteQnaCall(this, ids, params, null))

    override fun fetchRecentProducts(params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(RecentProductsCall(this, params, null))

    override fun deleteAddress(addrId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(DeleteAddressCall(this, addrId, params, null))

    override fun fetchCategoryTree(categoryId: String): ApiCall<*> = ApiCall(CategoryTreeCall(this, categoryId, null))

    override fun changeOrderStatus(orderId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(ChangeOrderStatusCall(this, orderId, params?.apply { this["is-first"] = "true" }, null))

    override fun checkVersion(version: String): ApiCall<*> = ApiCall(VersionCheckCall(this, version, null))

    override fun fetchSellerInfo(productId: String): ApiCall<*> = ApiCall(SellerInfoCall(this, productId, null))

    override fun fetchSearchKeywords(params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(SearchKeywordsCall(this, params, null))

    override fun fetchSizeChart(productId: String, params: HashMap<String, String>): ApiCall<*> =
        ApiCall(SizeChartCall(this, productId, params.apply { this["order"] = "reg" }, null))

    override fun fetchFavoriteList(params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(FavoriteListCall(this, params, null))

    override fun fetchDeliveryTracking(orderId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(DeliveryTrackingCall(this, orderId, params, null))

    override fun fetchTermsList(): ApiCall<*> = ApiCall(TermsListCall(this, null))

    override fun verifyPhone(id: String?, phone: String): ApiCall<*> {
        // A blank id is sent as null.
        val id = id?.takeIf { !it.isBlank() }
        // Built fresh per call; both values are fixed and ignore any caller input.
        val params = HashMap<String, String>().apply {
            put("res-type", "section1")
            put("version", "2202")
        }
        return ApiCall(SectionOneCall(this, id, phone, params, null))
    }

    override fun fetchEventBanner(params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(EventBannerCall(this, params, null))

    override fun updatePassword(userId: String, newPassword: String, params: HashMap<String, String>): ApiCall<*> {
        // Unlike the nullable variants, params is required here and always gets "total-count".
        params["total-count"] = "true"
        Logger.info("toast logger sid : $loggerSid")
        return ApiCall(UpdatePasswordCall(this, userId, newPassword, params, null))
    }

    override fun fetchAppConfig(): ApiCall<*> {
        // Always an empty, newly built map.
        val params = HashMap<String, String>()
        return ApiCall(AppConfigCall(this, params, null))
    }

    override fun fetchPromotion(promotionId: String): ApiCall<*> =
        ApiCall(PromotionCall(this, promotionId, null))

    override fun fetchRelatedProducts(productId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(RelatedProductsCall(this, productId, params, null))

    override fun fetchSellerProducts(sellerId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(SellerProductsCall(this, sellerId, params, null))

    override fun fetchOptionPrice(productId: String, optionId: String, params: HashMap<String, String>?): ApiCall<*> =
        ApiCall(OptionPriceCall(this, productId, optionId, params, null))

    override fun setAutoLogin(id: String, text: String, password: Boolean): ApiCall<*> {
        // The Boolean is written as a JSON boolean, not a string.
        val body = JsonObject().apply {
            addProperty("is_secret", password)
            addProperty("text", text)
        }
        return ApiCall(SetAutoLoginCall(this, id, body, null))
    }

    override fun saveRecentSearch(textId: String, elementId: String, type: String?): ApiCall<*> {
        // A null type falls back to "review".
        val params = HashMap<String, String>().apply { put("type", type ?: "review") }
        return ApiCall(SaveRecentSearchCall(this, textId, elementId, params, null))
    }

    override fun deleteRecentSearch(index: String): ApiCall<*> = ApiCall(DeleteRecentSearchCall(this, index, null))

    override fun fetchProductQna(productId: String, params: HashMap<String, String>): ApiCall<*> =
        ApiCall(ProductQnaCall(this, productId, params.apply { this["order"] = "reg" }, null))

    override fun submitReview(
        id: String,
        text: String,
        memberGradeId: Int,
        orderNo: ArrayList<UsersReviewsIsFirstData.DataBean.ReviewsBean.ImagesBean>?,
        description: ArrayList<File>?,
        isMine: Boolean
    ): ApiCall<*> {
        val evaluationObj = JSONObject()
        val userObj = JSONObject()
        val root = JSONObject()
        evaluationObj.put("satisfaction", memberGradeId)
        // Type follows isMine alone, not whether any new files are attached.
        root.put("type", if (isMine) "photo" else "text")
        root.put("text", text)
        root.put("user", userObj)
        root.put("evaluation", evaluationObj)
        // The ids are joined with commas in list order, for example ids 3 and 7 give "3,7". The
        // key is left out when the list is null or empty.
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

        Logger.debug(root.toString())
        val body = b0_2.a_2.a(
            root.toString(),
            t_2.a_2.b("multipart/form-data")
        )
        var orderItems: ArrayList<u_2.c_2>? = null
        // Unlike submitOrder, an empty file list here also yields null parts, so only a non-empty
        // list sends images.
        if (description != null && description.size > 0) {
            orderItems = arrayListOf()
            description.forEach {
                val filePart = u_2.c_2.a_2.b(
                    "images[]",
                    it.name,
                    y_2(it, t_2.a_2.b("image/*"))
                )
                orderItems.add(filePart)
            }
        }
        // Each call gets a new empty map, so no caller state reaches this request.
        return ApiCall(SubmitReviewCall(this, id, body, orderItems, HashMap<String, String>(), null))
    }

    override fun uploadImage(fileUpload: FileUpload, params: HashMap<String, String>?): ApiCall<*> {
        return ApiCall(UploadImageCall(this, fileUpload, params, null))
    }

    override fun fetchStoreProducts(storeId: String): ApiCall<*> {
        val root = JsonObject().apply { addProperty("id", storeId) }
        return ApiCall(StoreProductsCall(this, root, null))
    }

    override fun fetchCategoryProducts(categoryId: String): ApiCall<*> =
        ApiCall(CategoryProductsCall(this, categoryId, null))

    override fun searchAccount(verificationCode: String, text: String): ApiCall<*> {
        val body = JsonObject().apply { addProperty("text", text) }
        return ApiCall(SearchAccountCall(this, verificationCode, body, null))
    }

    /**
     * Falls back to an empty string when the session has no token, so readers never see null.
     */
    val token: String
        get() = accountManager.getSession().getToken() ?: ""

    /**
     * Read fresh from the session on each access, so a changed session shows up at once. It is
     * used here only in log lines.
     */
    val loggerSid: String
        get() = accountManager.getSession().getLoggerSid()
}
