/*
 * Decodes the member's counters. Each counter defaults to zero when the server leaves it out, so a
 * missing field reads as an empty count and decoding does not fail.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The member's counters (users/self/meta): cart, coupons, points, new alarms, writable reviews and
 * bookmarks, with the cart's total and the usable coupons.
 */
@Serializable
data class UserMetaData(
    val data: DataBean? = null,
    val meta: ErrorDetail? = null,
) : BaseResponse() {

    /**
     * Snake_case keys map to camelCase names; cart and coupon are nested objects that stay null
     * when absent.
     */
    @Serializable
    data class DataBean(
        @SerialName("cart_count") val cartCount: Int = 0,
        @SerialName("coupon_count") val couponCount: Int = 0,
        val point: Int = 0,
        @SerialName("alarm_new_count") val alarmNewCount: Int = 0,
        @SerialName("writable_review_count") val writableReviewCount: Int = 0,
        @SerialName("bookmark_product_count") val bookmarkProductCount: Int = 0,
        @SerialName("bookmark_seller_count") val bookmarkSellerCount: Int = 0,
        val cart: CartBean? = null,
        val coupon: CouponBean? = null,
    ) {
        /**
         * The total is a Long, which is wider than the Int counters beside it.
         */
        @Serializable
        data class CartBean(
            @SerialName("total_price") val totalPrice: Long = 0,
        )

        /**
         * Read from the nested coupon object, apart from the top-level coupon_count.
         */
        @Serializable
        data class CouponBean(
            @SerialName("available_coupons_count") val availableCouponsCount: Int = 0,
        )
    }
}
