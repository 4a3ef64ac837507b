package app.model.response

import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.SellerEntity

/**
 * The cart (GET cart): its lines grouped by store, the cart coupons and the totals. An order sheet's
 * `normal` is the same list ([CartListDataBean.Amount]).
 */
@Serializable
data class CartListData(
    val data: CartListDataBean? = null,
    val meta: ErrorDetail? = null,
) : BaseResponse() {

    @Serializable
    data class CartListDataBean(
        @SerialName("cart_list") val cartList: Amount? = null,
        val coupons: List<CouponBean> = listOf(),
        val total: Total? = null,
    ) {
        /** Lines grouped by store, their count and their totals. */
        @Parcelize
        @Serializable
        data class Amount(
            val count: Int = 0,
            val sellers: List<CartSellerBean> = listOf(),
            val total: Total? = null,
        ) : Parcelable

        @Parcelize
        @Serializable
        data class Total(
            @SerialName("product_price") val productPrice: Int = 0,
            @SerialName("discount_price") val discountPrice: Int = 0,
            @SerialName("delivery_price") val deliveryPrice: Int = 0,
            @SerialName("settlement_price") val settlementPrice: Int = 0,
        ) : Parcelable

        @Serializable
        data class CouponBean(
            @SerialName("coupon_id") val couponId: String? = null,
            val name: String? = null,
            @SerialName("min_order_price") val minOrderPrice: Int = 0,
            val discount: Int = 0,
        )

        /** A store's shipping terms on an order sheet. */
        @Parcelize
        @Serializable
        class DeliveryPolicy : Parcelable

        @Parcelize
        @Serializable
        data class CartSellerBean(
            val seller: SellerEntity? = null,
            @SerialName("shipping_fee") val shippingFee: String? = null,
            val products: List<CartItem> = listOf(),
        ) : Parcelable {

            typealias CartItem2 = CartItem
            typealias CartProductBean = CartItem

            /** One cart line: a product option and its quantity. sale_status 1 is on sale, 2 sold out. */
            @Parcelize
            @Serializable
            data class CartItem(
                val cart_product_id: String? = null,
                val product_id: String? = null,
                val parent_id: String? = null,
                val name: String? = null,
                val option_name: String? = null,
                val image_url: String? = null,
                val price: Int = 0,
                val sale_price: Int = 0,
                val option_price: Int = 0,
                val discount: Int = 0,
                val quantity: Int = 0,
                val min_quantity: Int = 1,
                val max_quantity: Int = 0,
                val stock: Int = 0,
                val sale_status: Int = 1,
                val is_checked: Boolean = false,
                val group_code: String? = null,
                val coupons: List<String> = listOf(),
            ) : Parcelable
        }
    }
}
