/*
 * Models a product-detail response. The serializable wrapper pairs a ProductDataEntity payload
 * with an ErrorDetail, and the payload carries prices, coupons, images, seller data and
 * option-related nested types. Each nested type can travel through kotlinx.serialization and
 * through Android Parcels. AddInfoEntity and CategoryHierarchiesBean write and read their fields
 * by hand, while OptionEntity plugs a custom Parceler into the generated code. Option attributes
 * point back to their owning OptionEntity, and getSortedOptions sets that link before
 * SortKeyComparator ranks them, so the comparator depends on that call having run.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import app.model.response.CouponListData.DataBean as CouponBean
import app.model.response.ProductListData.CouponProduct
import app.model.response.ItemSorting.PriceInfo
import app.model.response.MenuItemData.OptionGroup.ImagesEntity
import app.model.response.MenuItemData.OptionGroup.CategoryIdEntity
import app.model.response.MenuItemData.OptionGroup.ProductsResponseItem
import app.model.response.MenuItemData.Flags
import app.model.response.MenuItemData.Extras
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import seller.BrandInfo
import seller.SellerEntity

/**
 * Both payload properties are constructor parameters without defaults, so kotlinx.serialization
 * treats them as required and a body missing either key fails to decode.
 */
@Serializable
class ProductItemDataSection1(
    val data: ProductDataEntity,
    val error: ErrorDetail
) : BaseResponse() {

    /**
     * Nearly every property has a default, so decoding tolerates missing keys. A few defaults are
     * non-empty objects, such as PriceInfo(), BannerData() and Flags(false, false), or non-false
     * flags such as is_exhibition = true. coupons and isDbBookmark are var and can be changed
     * after decoding.
     */
    @Parcelize
    @Serializable
    @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.ProductItemDataSection1.ProductDataEntity")
    class ProductDataEntity(
        val is_new: Boolean = false,
        val start_time: Long = 0L,
        val end_time: Long = 0L,
        val memo: String? = null,
        val delivery_price: String? = null,
        val free_delivery_price: String? = null,
        val inquiry_count: Int = 0,
        val point: Int = 0,
        val point_percent: Float = 0f,
        val type: String? = null,
        val text: String? = null,
        val is_bookmark: Boolean = false,
        val simple_text: String = "'",
        val bookmark_count: Int = 0,
        val original_point: Int = 0,
        val original_sale_price: String? = null,
        val original_sale_percent: Int = 0,
        val is_partner: Boolean = false,
        val original_discount: String? = null,
        val new_apply_price_info: PriceInfo? = null,
        val original_price_info: PriceInfo = PriceInfo(),
        val popular_category_id: String? = null,
        val popular_category_name: String? = null,
        val popular_category_products: List<CouponProduct> = emptyList(),
        val banner: BannerData = BannerData(),
        val is_genuine_certification: Boolean = false,
        val purchase_count: Int = 0,
        val is_coupon_download_completed: Boolean = false,
        val root_category_no: String? = null,
        val root_category_name: String? = null,
        val images: List<ImagesEntity> = ArrayList(),
        val option_type: String? = null,
        val category_hierarchies: List<ProductOption>? = null,
        var coupons: ArrayList<CouponBean> = arrayListOf(),
        val product_coupons: ArrayList<CouponBean> = arrayListOf(),
        val cart_coupons: ArrayList<CouponBean> = arrayListOf(),
        val relatation_products: List<CouponProduct>? = null,
        val is_exhibition: Boolean = true,
        val add_info: List<MenuItemData.OptionGroup.AddInfoEntity> = emptyList(),
        val tags: List<ProductsResponseItem>? = null,
        val seller: SellerEntity? = null,
        val brand_info: BrandInfo? = null,
        val shipping_address: Flags = Flags(false, false),
        val is_slow_moving_sale: Boolean = false,
        val is_international_shipping: Boolean = false,

        val price: String = "0",
        val sale_price: String = "0",
        val sale_percent: Int = 0,
        val id: String = "",
        val name: String = "",
        val image_thumbnail_url: String? = null,
        val is_sell: Boolean? = false,
        val is_purchased: Boolean? = false,
        val updateTm: Long? = 0L,
        val sellerName: String? = null,
        val sellerId: String? = null,
        val is_temporary_sold_out: Boolean? = false,
        val promotion_info: Extras? = null,
        val category_id: List<CategoryIdEntity>? = null,
        val is_sold_out: Boolean = false,
        var isDbBookmark: Boolean = false
    ) : Parcelable {
        // Computed on first access; neither serialized nor parcelled.
        @IgnoredOnParcel
        @Transient
        val lazyProvider: Lazy<String> = lazy(LazyThreadSafetyMode.PUBLICATION) { id }

        // Without @Parcelize the Parcelable contract is written by hand, and the write order in
        // writeToParcel must match the read order in createFromParcel exactly.
        @Serializable
        @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.ProductItemDataSection1.ProductDataEntity.AddInfoEntity")
        data class AddInfoEntity(
            val key: String? = null,
            val text: String? = null,
            val add_text: String? = null,
            val text2: String? = null,
            val add_text2: String? = null,
            val closing_time: Long = 0,
            val next_closing_time: Long = 0
        ) : Parcelable {

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<AddInfoEntity> {
                    // Reads five nullable strings and then two longs, the same sequence
                    // writeToParcel emits. Swapping any two reads would assign values to the wrong
                    // properties without any error.
                    override fun createFromParcel(parcel: Parcel) = AddInfoEntity(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readLong()
                    )
                    override fun newArray(size: Int) = arrayOfNulls<AddInfoEntity>(size)
                }
            }

            /**
             * Zero means the parcelled contents include no file descriptors.
             */
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(key)
                parcel.writeString(text)
                parcel.writeString(add_text)
                parcel.writeString(text2)
                parcel.writeString(add_text2)
                parcel.writeLong(closing_time)
                parcel.writeLong(next_closing_time)
            }
        }

        // Also parcelled by hand, and a presence flag is written ahead of the nullable id.
        @Serializable
        @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.ProductItemDataSection1.ProductDataEntity.CategoryHierarchiesBean")
        data class CategoryHierarchiesBean(
            val id: Int? = null,
            val name: String? = null,
            val depth: String? = null
        ) : Parcelable {

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<CategoryHierarchiesBean> {
                    // A leading flag tells whether the id follows.
                    override fun createFromParcel(parcel: Parcel) = CategoryHierarchiesBean(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString()
                    )
                    override fun newArray(size: Int) = arrayOfNulls<CategoryHierarchiesBean>(size)
                }
            }

            /**
             * For example, id = 7 writes 1 and then 7, while id = null writes only 0, so the
             * reader consumes a second int only when the flag is non-zero.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (id == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(id)
                }
                parcel.writeString(name)
                parcel.writeString(depth)
            }

            override fun describeContents() = 0

        }

        // Generated parcelling is routed through the private Parceler companion below, so only the
        // fields it writes survive a parcel round trip. defaultOption, notice and extraCharge come
        // back with their defaults.
        @Serializable
        @Parcelize
        data class OptionEntity(
            @SerialName("option_code")
            var optionCode: String? = null,

            @SerialName("option_label")
            var optionLabel: String? = null,

            @SerialName("option_count")
            var optionCount: Int = 0,

            @SerialName("min_order_qty")
            var minOrderQty: Int = 0,

            @SerialName("max_order_qty")
            var maxOrderQty: Int = 0,

            @SerialName("add_price")
            var addPrice: String = "0",

            @SerialName("is_select")
            var isSelected: Boolean = false,

            @SerialName("is_essential")
            var isEssential: Boolean = false,

            @SerialName("is_default")
            var isDefault: Boolean = false,

            @SerialName("attributes")
            var attributes: List<AttributesEntity> = listOf(),

            @SerialName("is_required")
            var isRequired: Boolean = false,

            @SerialName("default_option")
            val defaultOption: Boolean = false,
        ) : Parcelable {
            /**
             * These body properties sit outside the primary constructor, so the data-class equals,
             * hashCode and copy ignore them.
             */
            var notice: NoticeEntity? = null
            val extraCharge: Int? = 0
            var cartQty: Int = 0
            var deliveryDate: String? = null

            /**
             * Starts from the all-default instance via this() and then overwrites fields in the
             * same order write uses, beginning with the attribute list. addPrice falls back to "0"
             * when the parcelled string is null.
             */
            constructor(parcel: Parcel) : this() {
                val list = ArrayList<AttributesEntity>()
                parcel.readList(list, AttributesEntity::class.java.classLoader)
                attributes = list
                optionCode = parcel.readString()
                optionLabel = parcel.readString()
                optionCount = parcel.readInt()
                minOrderQty = parcel.readInt()
                maxOrderQty = parcel.readInt()
                addPrice = parcel.readString() ?: "0"
                // Booleans are stored as ints with 1 meaning true, and any other value reads as
                // false.
                isSelected = parcel.readInt() == 1
                isEssential = parcel.readInt() == 1
                isDefault = parcel.readInt() == 1
                isRequired = parcel.readInt() == 1
                cartQty = parcel.readInt()
                deliveryDate = parcel.readString()
            }

            // Custom parcel layout: the attribute list first, then the scalar fields in constructor order.
            private companion object : Parceler<OptionEntity> {
                override fun create(parcel: Parcel): OptionEntity {
                    return OptionEntity(parcel)
                }

                /**
                 * The order here is the parcel layout the secondary constructor reads back, so
                 * adding a field means inserting it at the same position on both sides.
                 */
                override fun OptionEntity.write(parcel: Parcel, flags: Int) {
                    parcel.writeList(attributes)
                    parcel.writeString(optionCode)
                    parcel.writeString(optionLabel)
                    parcel.writeInt(optionCount)
                    parcel.writeInt(minOrderQty)
                    parcel.writeInt(maxOrderQty)
                    parcel.writeString(addPrice)
                    parcel.writeInt(if (isSelected) 1 else 0)
                    parcel.writeInt(if (isEssential) 1 else 0)
                    parcel.writeInt(if (isDefault) 1 else 0)
                    parcel.writeInt(if (isRequired) 1 else 0)
                    parcel.writeInt(cartQty)
                    parcel.writeString(deliveryDate)
                }
            }

            /**
             * Stamps this option onto each attribute's optionsEntity, which mutates the shared
             * attribute objects. It then returns a new sorted list and leaves attributes in its
             * original order. Because every attribute now carries the same essential, default and
             * required flags, SortKeyComparator falls through to order, so orders 3, 1, 2 come
             * back as 1, 2, 3.
             */
            fun getSortedOptions(): List<AttributesEntity> {
                val options = attributes
                options.forEach { option ->
                    option.optionsEntity = this
                }
                return options.sortedWith(SortKeyComparator())
            }

            /**
             * Joins attribute values with " / ", and a null value contributes an empty string. For
             * example, values "Red", null, "L" give "Red /  / L", and an empty list gives "".
             */
            fun joinOptionNames(): String {
                var joinName = ""
                for (i in attributes.indices) {
                    joinName = if (i == 0) {
                        attributes[i].value ?: ""
                    } else {
                        joinName + " / " + (attributes[i].value ?: "")
                    }
                }
                return joinName
            }

            /**
             * Prefixes every attribute with "/", so Color=Red and Size=L become "/Color, Red/Size,
             * L". A null title or value prints as "null".
             */
            override fun toString(): String {
                var result = ""
                for (aAttributes in attributes) {
                    result += "/" + aAttributes.title + ", " + aAttributes.value
                }
                return result
            }
        }

        @Serializable
        @Parcelize
        data class AttributesEntity(
            val title: String? = null,
            val value: String? = null,
            val order: Int = 0,
        ) : Parcelable {
            /**
             * The back-reference is declared in the class body, so it is left out of equals,
             * hashCode and toString. Parcelize does not write it either, so it is null after
             * unparcelling until getSortedOptions runs again.
             */
            var optionsEntity: OptionEntity? = null
        }

        @Serializable
        @Parcelize
        data class NoticeEntity(
            val restock: RestockEntity? = null,
        ) : Parcelable {

            @Serializable
            @Parcelize
            data class RestockEntity(
                val restockYn: String? = null,
                val messageKo: String? = null,
            ) : Parcelable
        }

        // Ranks by essential, then default, then required, and finally ascending order. Each later
        // key is consulted only when all earlier keys are equal.
        class SortKeyComparator : Comparator<AttributesEntity> {
            override fun compare(lhs: AttributesEntity?, rhs: AttributesEntity?): Int {
                return when {
                    // At each flag step a true value goes first. A null side, whether from a null
                    // element or an unset optionsEntity, counts as not true. For example, lhs
                    // essential true against rhs false gives -1, and lhs unset against rhs false
                    // differs and gives 1.
                    lhs?.optionsEntity?.isEssential != rhs?.optionsEntity?.isEssential -> {
                        if (lhs?.optionsEntity?.isEssential == true) -1 else 1
                    }
                    lhs?.optionsEntity?.isDefault != rhs?.optionsEntity?.isDefault -> {
                        if (lhs?.optionsEntity?.isDefault == true) -1 else 1
                    }
                    lhs?.optionsEntity?.isRequired != rhs?.optionsEntity?.isRequired -> {
                        if (lhs?.optionsEntity?.isRequired == true) -1 else 1
                    }
                    // Sorts by ascending order, with a null element's order treated as 0 for the
                    // less-than test.
                    lhs?.order != rhs?.order -> {
                        if ((lhs?.order ?: 0) < (rhs?.order ?: 0)) -1 else 1
                    }
                    else -> {
                        // Full ties return 0, and because sortedWith is a stable sort, tied
                        // attributes keep their original relative order.
                        0
                    }
                }
            }
        }
    }
}
