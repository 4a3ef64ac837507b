/*
 * Declares catalog, seller, search, order, review, point, alarm and account operations, each
 * returning an ApiCall. Most take an id first and a HashMap of extra fields last, and that map
 * must be a HashMap rather than any Map. Uploads pass java.io.File lists or the app's FileUpload
 * model, and two methods take a Gson JsonObject body.
 */
package app.inquiry.data;

import com.google.gson.JsonObject;

import network.ApiCall;
import app.model.event.EventFilterType;
import app.model.FileUpload;
import app.model.response.UsersReviewsIsFirstData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public interface ShopApi {

    ApiCall fetchBrandDetail(String brandId);

    ApiCall fetchBannerList(HashMap<String, String> params);

    ApiCall fetchCategoryList(HashMap<String, String> params);

    ApiCall fetchRecommendList(HashMap<String, String> params);

    ApiCall fetchStoreOnly(HashMap<String, String> params);

    /**
     * body comes first and params second; both are HashMap<String, String>, so swapping them still
     * compiles.
     */
    ApiCall postSearchBrands(HashMap<String, String> body, HashMap<String, String> params);

    ApiCall fetchProductReviews(String productId, HashMap<String, String> params);

    ApiCall fetchEventList(HashMap<String, String> params);

    ApiCall fetchUsersSelfProducts(HashMap<String, String> params);

    ApiCall fetchProductOptions(String productId);

    /**
     * The upload is described by the FileUpload model, and type picks an EventFilterType constant;
     * params carries any further fields.
     */
    ApiCall uploadFile(FileUpload fileUpload, EventFilterType type, HashMap<String, String> params);

    /**
     * Credentials are plain Strings here, while ReviewApi.putUsersSelfPassword takes char arrays.
     */
    ApiCall login(String id, String password);

    ApiCall changePassword(String oldPw, String newPw);

    ApiCall fetchUserInfo();

    ApiCall deleteProductsBookmarks(String productId);

    ApiCall fetchHomeData();

    ApiCall fetchCouponList(HashMap<String, String> params);

    ApiCall searchProducts(String memberId, HashMap<String, String> params);

    /**
     * Eight positional arguments; the five shipping Strings sit side by side, so a swapped name,
     * phone or address line still compiles. paymentMethod is the only int, and cartIdList is typed
     * as a list of File.
     */
    ApiCall submitOrder(
            String shippingName,
            String shippingPhone,
            String shippingZip,
            String shippingAddr1,
            String shippingAddr2,
            int paymentMethod,
            ArrayList<File> cartIdList,
            String deliveryMemo
    );

    ApiCall fetchStoreInfo(String storeId);

    ApiCall fetchRecommendCode();

    ApiCall fetchProductsSection2(String productId);

    ApiCall updateProfile(String memberId, HashMap<String, String> params);

    ApiCall updateAddress(String addressId, HashMap<String, String> params);

    ApiCall fetchSellersProducts(String sellerId, HashMap<String, String> params);

    ApiCall putAlarmsConfirm();

    ApiCall fetchUsersWritableReviews(String memberId, HashMap<String, String> params);

    /**
     * The body arrives as a JsonObject rather than as a string map.
     */
    ApiCall sendPayload(JsonObject payload);

    ApiCall fetchSellersProductsFirst(String sellerId);

    ApiCall fetchRecommendCurationProducts(String productId, HashMap<String, String> params);

    ApiCall addWishItem(String productId, HashMap<String, String> params);

    ApiCall fetchSellersCoupons(String sellerId);

    ApiCall fetchOrderList(String memberId, HashMap<String, String> params);

    ApiCall fetchPointHistory(HashMap<String, String> params);

    ApiCall fetchCategoriesProducts(String categoryId, HashMap<String, String> params);

    /**
     * The order is seller id, then search text, then extra fields, the same as
     * fetchSearchSellersProductsWithCount.
     */
    ApiCall fetchSearchSellersProducts(String sellerId, String query, HashMap<String, String> params);

    ApiCall postProductsBookmarks(String productId, HashMap<String, String> params);

    ApiCall fetchShippingFee(String zipCode, HashMap<String, String> params);

    /**
     * Like sendPayload, this takes a JsonObject instead of a params map.
     */
    ApiCall postEventLog(JsonObject payload);

    /**
     * page is a primitive int, so it can't be null; any other paging fields go in params.
     */
    ApiCall fetchProductsByPage(int page, HashMap<String, String> params);

    ApiCall fetchBrand(String brandId);

    ApiCall fetchFaq(String storeId);

    ApiCall fetchQnaList(String productId, HashMap<String, String> params);

    ApiCall fetchMyPoint(HashMap<String, String> params);

    ApiCall fetchCartCount();

    ApiCall fetchOrderDetail(String orderId, HashMap<String, String> params);

    ApiCall writeQna(String productId, HashMap<String, String> params);

    ApiCall fetchRecentProducts(HashMap<String, String> params);

    ApiCall fetchUsersReviews(String userId, HashMap<String, String> params);

    ApiCall fetchSellersMeta(String sellerId);

    ApiCall changeOrderStatus(String orderId, HashMap<String, String> params);

    ApiCall checkVersion(String versionName);

    ApiCall fetchUsersReviewsCount(String memberNo);

    ApiCall fetchAlarms(HashMap<String, String> params);

    ApiCall fetchTagsProducts(String tagId, HashMap<String, String> params);

    ApiCall fetchBannersMain(HashMap<String, String> params);

    ApiCall fetchDeliveryTracking(String orderId, HashMap<String, String> params);

    ApiCall fetchTermsList();

    /**
     * Takes the product id and then a search word, both Strings, while fetchProductsSection2 takes
     * only the product id.
     */
    ApiCall fetchProductsSection1(String productId, String searchWord);

    ApiCall fetchEventBanner(HashMap<String, String> params);

    /**
     * sellerId comes before query, followed by the extra fields map. A swap of the two Strings still
     * compiles.
     */
    ApiCall fetchSearchSellersProductsWithCount(String sellerId, String query, HashMap<String, String> params);

    ApiCall fetchMyBanners();

    ApiCall deleteReviews(String reviewId);

    ApiCall fetchRelatedProducts(String productId, HashMap<String, String> params);

    ApiCall fetchUsersReviewsIsFirst(String userId, HashMap<String, String> params);

    /**
     * Two id Strings, seller before category, then the map; swapping the ids still compiles.
     */
    ApiCall fetchSellersCategoriesProducts(String sellerId, String categoryId, HashMap<String, String> params);

    /**
     * isAutoLogin is a primitive boolean, so every call must state it; memberId and token come
     * first.
     */
    ApiCall setAutoLogin(String memberId, String token, boolean isAutoLogin);

    /**
     * Three Strings in keyword, field, add order, with no map; add is passed as a String.
     */
    ApiCall saveRecentSearch(String keyword, String field, String add);

    ApiCall deleteRecentSearch(String seq);

    ApiCall fetchTagsTagnameProducts(String tagName, HashMap<String, String> params);

    /**
     * Takes two lists: image beans from the UsersReviewsIsFirstData response, and raw File
     * objects. sequence is an int and isUpdate a boolean, while deleteFlag is a String.
     */
    ApiCall submitReview(
            String reviewId,
            String deleteFlag,
            int sequence,
            ArrayList<UsersReviewsIsFirstData.DataBean.ReviewsBean.ImagesBean> fileUploadList,
            ArrayList<File> rawList,
            boolean isUpdate
    );

    ApiCall fetchLanding(FileUpload fileUpload, HashMap<String, String> params);

    ApiCall fetchStoreProducts(String storeId);

    ApiCall fetchCategoryProducts(String categoryId);

    ApiCall searchAccount(String name, String phone);
}
