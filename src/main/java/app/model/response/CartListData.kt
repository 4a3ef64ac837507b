package app.model.response

import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.BrandInfo
import seller.SellerEntity
import seller.SellerTypeBean

/**
 * The cart (GET cart): its lines grouped by store, the cart coupons and the totals. An order sheet's
 * `normal` is the same list ([CartListDataBean.Amount]).
 */
@Serializable
data class CartListData(
    val data: CartListDataBean = CartListDataBean(),
    val meta: ErrorDetail? = null,
) : BaseResponse() {

    /** The cart view model's name for the cart. */
    typealias Data = CartListDataBean

    @Serializable
    data class CartListDataBean(
        @SerialName("cart_list") val cartList: Amount = Amount(),
        /** The member's cart coupons; the cart writes [CouponListData.DataBean.applicablePrice] onto them. */
        val coupons: List<CouponListData.DataBean> = listOf(),
        val total: Total? = null,
    ) {
        typealias CartGroup = CartSellerBean

        val priceInfo: Total? get() = total

        /** Lines grouped by store, their count and their totals. */
        @Parcelize
        @Serializable
        data class Amount(
            val count: Int = 0,
            val sellers: List<CartSellerBean> = listOf(),
            val total: Total? = null,
        ) : Parcelable {
            val cartSellerList: List<CartSellerBean> get() = sellers
        }

        /**
         * Prices as the order sheet reads them (text): `total_price` before any discount,
         * `product_price` after the product discounts.
         */
        @Parcelize
        @Serializable
        data class Total(
            @SerialName("total_price") val totalPrice: String? = null,
            @SerialName("product_price") val productPrice: String? = null,
            @SerialName("discount_price") val discountPrice: String? = null,
            @SerialName("delivery_price") val deliveryPrice: String? = null,
            @SerialName("settlement_price") val settlementPrice: String? = null,
        ) : Parcelable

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
            typealias Product = CartItem

            fun products(): List<CartItem> = products

            /** The lines that are bought together with a line of the same [CartItem.groupCode]. */
            val groupProducts: List<CartItem> get() = products
            val cartItems: List<CartItem> get() = products
            val items: List<CartItem> get() = products

            fun items(): List<CartItem> = products

            val storeId: String? get() = seller?.id
            val storeName: String? get() = seller?.name
            val storeType: SellerTypeBean? get() = seller?.type
            val brandStore: BrandInfo? get() = seller?.brandInfoData
            val brandInfo: BrandInfo? get() = seller?.brandInfoData
            val id: String? get() = seller?.id
            val name: String? get() = seller?.name

            /**
             * One cart line: a product option and its quantity. sale_status 1 is on sale, 2 sold
             * out, 3 not for sale. `coupons` are the member's coupons for the line, `coupon` the
             * one chosen for the order.
             */
            @Parcelize
            @Serializable
            data class CartItem(
                val cart_product_id: String? = null,
                val product_id: String? = null,
                val parent_id: String? = null,
                val name: String? = null,
                val option_name: String? = null,
                val image_url: String? = null,
                @get:JvmName("priceValue") val price: Int = 0,
                val sale_price: Int = 0,
                val option_price: Int = 0,
                val discount: Int = 0,
                @get:JvmName("quantityValue") var quantity: Int = 0,
                val min_quantity: Int = 1,
                val max_quantity: Int = 0,
                val stock: Int = 0,
                val sale_status: Int = 1,
                var is_checked: Boolean = false,
                val group_code: String? = null,
                val coupons: List<CouponListData.DataBean> = listOf(),
                var coupon: CouponListData.DataBean? = null,
                @SerialName("is_essential") val isMainOption: Boolean = true,
                @SerialName("is_excluded") val isExcluded: Boolean = false,
                @SerialName("is_hidden") val isHidden: Boolean = false,
                @SerialName("editor_id") val editorId: String? = null,
                @SerialName("delivery_code") val deliveryCode: String? = null,
                @SerialName("vendor_item_id") val vendorItemId: String? = null,
                val categories: List<CategoryData> = listOf(),
                /** The line's store, where the answer gives it (the order events read its brand and type). */
                val seller: SellerEntity? = null,
                @SerialName("is_new_discount") val isNewDiscount: Boolean? = null,
            ) : Parcelable {
                /**
                 * A line is itself: the cart changes its selection, quantity and coupon in place, and the cart's
                 * list models (CartProductInfoEpoxyItem_) hash it when added, taking those through cartQty and selectType.
                 */
                override fun equals(other: Any?): Boolean = this === other
                override fun hashCode(): Int = System.identityHashCode(this)

                val brandInfo: BrandInfo? get() = seller?.brandInfoData
                val storeType: String? get() = seller?.sellerType
                val product: CartItem get() = this
                val optionValue: String? get() = option_name
                val salePrice: Int get() = sale_price
                val categoryList: List<CategoryData> get() = categories
                /** The coupon chosen for the line. */
                val appliedCoupon: CouponListData.DataBean? get() = coupon
                /** The line's coupons; the coupon picker sorts them in place. */
                val couponList: MutableList<CouponListData.DataBean>
                    get() = (coupons as? ArrayList<CouponListData.DataBean>) ?: coupons.toMutableList()

                fun calculateDiscount(coupon: CouponListData.DataBean): Double = getDiscountAmount(coupon)
                val id: String? get() = product_id
                val productId: String? get() = product_id
                val productIdx: String? get() = product_id
                val productNo: String? get() = product_id
                val productNumber: String? get() = product_id
                val rawProductId: String? get() = product_id
                val cartProductId: String? get() = cart_product_id
                val parentId: String? get() = parent_id
                val productName: String? get() = name
                val optionName: String? get() = option_name
                val imageUrl: String? get() = image_url
                val sellPrice: String get() = sale_price.toString()
                val optionPrice: Int get() = option_price
                val saleStatus: Int get() = sale_status
                val groupCode: String? get() = group_code
                val minQuantity: Int get() = min_quantity
                val maxOrderQuantity: Int get() = max_quantity
                val stockQuantity: Int get() = stock
                var count: Int?
                    get() = quantity
                    set(value) { quantity = value ?: 0 }
                val orderCount: Int get() = quantity
                val isChecked: Boolean get() = is_checked
                var isSelected: Boolean
                    get() = is_checked
                    @JvmName("changeIsSelected") set(value) { is_checked = value }
                var selected: Boolean
                    get() = is_checked
                    @JvmName("changeSelected") set(value) { is_checked = value }
                var selectedCoupon: CouponListData.DataBean?
                    get() = coupon
                    set(value) { coupon = value }
                val availableCoupons: List<CouponListData.DataBean> get() = coupons
                val productCouponList: List<CouponListData.DataBean> get() = coupons
                /** A line's own discount per piece (list price minus sale price). */
                val discountPerItem: Int get() = discount

                fun setSelected(selected: Boolean) { is_checked = selected }
                /** The line as the cart's delete and change requests take it. */
                fun toCartProductBean(): CartItem = this
                fun saleStatus(): Int = sale_status
                fun quantity(): Int? = quantity
                fun qty(): Int? = quantity
                fun getQuantity(): Int? = quantity
                fun price(): Double = price.toDouble()
                fun getPrice(): Double = price.toDouble()
                fun salePrice(): Double = sale_price.toDouble()
                fun optionPrice(): Double = option_price.toDouble()
                fun optionAddPrice(): Double = option_price.toDouble()
                fun getExtraPrice(): Double = option_price.toDouble()

                /** More than the stock or than the product's maximum. */
                fun isQuantityInvalid(): Boolean =
                    quantity > stock || (max_quantity > 0 && quantity > max_quantity)

                /** What [coupon] takes off this line at its sale price and quantity. */
                fun getDiscountAmount(coupon: CouponListData.DataBean): Double {
                    coupon.sumSaleProductPrice = (sale_price + option_price).toDouble() * quantity
                    return coupon.discountFor(coupon.sumSaleProductPrice)
                }

                fun discountFor(coupon: CouponListData.DataBean?): Double = coupon?.let { getDiscountAmount(it) } ?: 0.0
            }
        }
    }
}
