package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.koin.core.component.KoinComponent

@Serializable
data class ProductItemDataSection1(
    @SerialName("data")
    val productData: ProductDataEntity,
    val header: ErrorDetail,
) : BaseResponse() {

    @Serializable
    @Parcelize
    data class ProductDataEntity(
        @SerialName("is_new")
        val isNew: Boolean,
        @SerialName("start_time")
        val startTime: Long,
        @SerialName("end_time")
        val endTime: Long,
        val title: String,
        val subtitle: String,
        val description: String,
        val count: Int,
        @SerialName("height")
        val height: Int,
        @SerialName("point_percent")
        val pointPercent: Float,
        val text: String,
        val type: String,
        @SerialName("is_partner")
        val isPartner: Boolean,
        @SerialName("simple_text")
        val simpleText: String,
        @SerialName("wishlist_count")
        val bookmarkCount: Int,
        @SerialName("qna_count")
        val inquiryCount: Int,
        @SerialName("thumb")
        val imageUrl: String,
        @SerialName("original_sale_percent")
        val originalSalePercent: Int,
        val isSoldOut: Boolean,
        @SerialName("root_category_no")
        val rootCategoryNo: String,
    ) : Parcelable, KoinComponent {

        @Serializable
        @Parcelize
        data class ImagesEntity(
            @SerialName("image_thumbnail_url")
            val image_thumbnail_url: String? = null,
            @SerialName("image_url")
            val image_url: String? = null,
            @SerialName("image_medium_url")
            val image_medium_url: String? = null,
        ) : Parcelable

        @Serializable
        @Parcelize
        data class CategoryIdEntity(
            @SerialName("id")
            val id: Int? = null,
        ) : Parcelable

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
             * These body properties are outside the primary constructor, so data-class equals,
             * hashCode and copy ignore them.
             */
            var notice: NoticeEntity? = null
            val extraCharge: Int? = 0
            var cartQty: Int = 0
            var deliveryDate: String? = null

            /**
             * Reads must follow the exact sequence written by write() below; any reorder shifts
             * every later field. Fields it never reads (notice, extraCharge, defaultOption) come
             * back at their declared defaults.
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
                // A null string falls back to "0", keeping addPrice non-null.
                addPrice = parcel.readString() ?: "0"
                // Booleans travel as ints, 1 for true and 0 for false, so any other value reads as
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
                 * Keep this order in step with the Parcel constructor; adding a field means adding
                 * it at the same position in both.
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
             * Each attribute gets a back-reference to this option so the comparator can read its
             * flags. The comparator's later checks only count when attributes point to different
             * options. For this option's own attributes the flags always tie, so the order field
             * decides. The attributes list itself is not reordered; a new sorted list is returned.
             */
            fun getSortedOptions(): List<AttributesEntity> {
                val options = attributes
                options.forEach { option ->
                    option.optionsEntity = this
                }
                return options.sortedWith(SortKeyComparator())
            }

            /**
             * Joins values with " / ", so "Red" and "L" give "Red / L". An empty attribute list
             * gives "".
             */
            fun joinOptionNames(): String {
                var joinName = ""
                for (i in attributes.indices) {
                    joinName = if (i == 0) {
                        attributes[i].value ?: ""
                    } else {
                        joinName + " / " + attributes[i].value
                    }
                }
                return joinName
            }

            /**
             * Each attribute adds "/title, value", so Color=Red and Size=L give "/Color, Red/Size,
             * L". An empty list gives "".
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

        /**
         * Priority is essential first, then default, then required, then ascending order, with a
         * missing order counted as 0. Equal keys return 0, and sortedWith keeps such items in
         * their original order.
         */
        class SortKeyComparator : Comparator<AttributesEntity> {
            override fun compare(lhs: AttributesEntity?, rhs: AttributesEntity?): Int {
                return when {
                    lhs?.optionsEntity?.isEssential != rhs?.optionsEntity?.isEssential -> {
                        if (lhs?.optionsEntity?.isEssential == true) -1 else 1
                    }
                    lhs?.optionsEntity?.isDefault != rhs?.optionsEntity?.isDefault -> {
                        if (lhs?.optionsEntity?.isDefault == true) -1 else 1
                    }
                    lhs?.optionsEntity?.isRequired != rhs?.optionsEntity?.isRequired -> {
                        if (lhs?.optionsEntity?.isRequired == true) -1 else 1
                    }
                    lhs?.order != rhs?.order -> {
                        if ((lhs?.order ?: 0) < (rhs?.order ?: 0)) -1 else 1
                    }
                    else -> {
                        0
                    }
                }
            }
        }
    }
}
