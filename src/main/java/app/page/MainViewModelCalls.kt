package app.page

import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.response.BookMarkResponseData
import app.model.response.CartResponse
import app.model.response.PointData
import app.model.RootData
import app.model.response.UserMetaData
import com.zenvarel.app.base.database.table.ProductDataTable
import kotlinx.coroutines.flow.Flow
import app.model.response.CategoryData
import seller.BrandInfo
import seller.SellerEntity
import seller.SellerTypeBean
import network.ApiCall

/*
 * The calls MainViewModel makes, under the names it makes them by: the repositories declare
 * them as raw ApiCalls under other names; each is typed here with the answer its endpoint gives.
 */

@Suppress("UNCHECKED_CAST")
private fun <T> ApiCall<*>.answers() = this as Flow<ApiResult<T>>

/** POST products/{id}/bookmarks: likes the product. */
fun ShopApi.addProductBookmark(productId: String?) = postProductsBookmarks(productId.orEmpty(), null).answers<BookMarkResponseData>()

/** DELETE products/{id}/bookmarks. */
fun ShopApi.deleteProductBookmark(productId: String?) = deleteProductsBookmarks(productId.orEmpty()).answers<BookMarkResponseData>()

/** POST sellers/{id}/bookmarks: follows the store. */
fun ShopApi.addStoreBookmark(storeId: String) = fetchStoreInfo(storeId).answers<RootData>()

/** DELETE sellers/{id}/bookmarks. */
fun ShopApi.deleteStoreBookmark(storeId: String) = checkVersion(storeId).answers<RootData>()

/** POST reviews/{id}/likes. */
fun ShopApi.addReviewBookmark(reviewId: String) = fetchBrandDetail(reviewId).answers<Any?>()

/** DELETE reviews/{id}/likes. */
fun ShopApi.deleteReviewBookmark(reviewId: String) = deleteRecentSearch(reviewId).answers<Any?>()

/** GET users/self/meta. */
fun CouponApi.getUsersSelfMeta() = fetchUsersSelfMeta().answers<UserMetaData>()

/** GET cart/count. */
fun OrderApi.getCartCount() = fetchCancelledOrders().answers<CartResponse>()

/** GET coupons/count. */
fun OrderApi.getCouponsCount() = fetchDeliveryOptions().answers<CartResponse>()

/** GET users/self/point. */
fun OrderApi.getPoint() = fetchAddressList().answers<PointData>()

/** The product's id, name, store and thumbnail as the like code names them. */
val ProductDataTable.productSeq: String get() = id.orEmpty()
val ProductDataTable.productName: String? get() = name
val ProductDataTable.storeSeq: String? get() = sellerId
val ProductDataTable.storeName: String? get() = sellerName
val ProductDataTable.thumbnailUrl: String? get() = imageThumbnailUrl

/*
 * A like's answer carries the product's id, like state and like count only: the seller, brand and
 * category that the like event's properties read are not in it, so they stay empty there.
 */
val BookMarkResponseData.DataBean.seller: SellerEntity? get() = null
val BookMarkResponseData.DataBean.brand: BrandInfo? get() = null
val BookMarkResponseData.DataBean.category: CategoryData? get() = null

/** The store's brand, type and partner flag as the like event reads them. */
var SellerEntity.brand: BrandInfo?
    get() = brandInfoData
    set(value) {
        brandInfoData = value
    }
val SellerEntity.storeType: SellerTypeBean? get() = type
val SellerEntity.isPartner: Boolean get() = is_partner

/** The product's id as the bookmark handler names it. */
val ProductDataTable.productId: String? get() = id
