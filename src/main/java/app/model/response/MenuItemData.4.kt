package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.entity.ItemEntity
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName string is the type name used in polymorphic serialization, so changing it breaks
 * decoding of data written with the old name.
 */
@Serializable
@SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.ProductItemDataSection1")
class MenuItemData(
    val productData: OptionGroup,
    val header: ErrorDetail
) : BaseResponse() {

    @Parcelize
    @Serializable
    @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.ProductItemDataSection1.ProductDataEntity")
    class OptionGroup(
        val title: String,
        val imageUrl: String,
        val inquiryCount: Int,
        val rootCategoryNo: String,
        val isBookmark: Boolean,
        val startTime: Long,
        val endTime: Long
    ) : Parcelable, ItemEntity {

        @Parcelize
        @Serializable
        @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.ProductItemDataSection1.ProductDataEntity.TagsEntity")
        class ProductsResponseItem(
            @SerialName("type")
            val tagType: String? = null,
            @SerialName("id")
            val tagId: String? = null,
            @SerialName("name")
            val tagName: String? = null
        ) : Parcelable {

            override fun describeContents(): Int = 0

            /**
             * Compares all three fields, matching hashCode.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProductsResponseItem) return false
                if (tagType != other.tagType) return false
                if (tagId != other.tagId) return false
                if (tagName != other.tagName) return false
                return true
            }

            override fun hashCode(): Int {
                // Null fields count as 0, so an item with all three null hashes to 0; each step
                // multiplies by 31 before adding the next field.
                var result = tagType?.hashCode() ?: 0
                result = result * 31 + (tagId?.hashCode() ?: 0)
                result = result * 31 + (tagName?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String = "TagsEntity(type=$tagType, id=$tagId, name=$tagName)"
        }

        @Parcelize
        @Serializable
        @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.ProductItemDataSection1.ProductDataEntity.OptionsEntity")
        class OptionEntity() : Parcelable {
            var optionLabel: String? = null
            val defaultOption: Boolean = false
            /**
             * Both counts default to 1 when not set.
             */
            var optionCount: Int = 1
            var minOrderQty: Int = 1
            var addPrice: String? = null
            var isSelected: Boolean = false

            // Parcels through the Parcel constructor below and the matching writer
            private companion object : Parceler<OptionEntity> {
                override fun create(parcel: Parcel): OptionEntity = OptionEntity(parcel)

                /**
                 * Field order here must match the Parcel constructor read for read; adding a field
                 * means adding it at the same place in both. defaultOption is not written, so a
                 * parcelled copy always has false.
                 */
                override fun OptionEntity.write(parcel: Parcel, flags: Int) {
                    parcel.writeString(optionLabel)
                    parcel.writeInt(optionCount)

                    parcel.writeInt(minOrderQty)
                    parcel.writeString(addPrice)
                    parcel.writeByte((if (isSelected) 1 else 0).toByte())
                }
            }

            /* Parcelable construct */
            @Suppress("DEPRECATION")
            constructor(parcel: Parcel) : this() {
                // this() runs first, so any field not read here keeps its initializer value.
                optionLabel = parcel.readString()
                optionCount = parcel.readInt()

                minOrderQty = parcel.readInt()
                addPrice = parcel.readString()
                // Only a byte of 1 reads as true, matching the 1/0 the writer stores.
                isSelected = parcel.readByte().toInt() == 1
            }

            override fun describeContents() = 0

            @Parcelize
            @Serializable
            @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.ProductItemDataSection1.ProductDataEntity.OptionsEntity.NoticeEntity")
            class NoticeEntity(val restock: RestockEntity? = null) : Parcelable {

                override fun describeContents(): Int = 0

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is NoticeEntity) return false
                    if (restock != other.restock) return false
                    return true
                }

                override fun hashCode(): Int = restock?.hashCode() ?: 0

                override fun toString(): String = "NoticeEntity(restock=$restock)"

                /**
                 * A missing is_managed key decodes as false.
                 */
                @Parcelize
                @Serializable
                @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.ProductItemDataSection1.ProductDataEntity.OptionsEntity.NoticeEntity.RestockEntity")
                class RestockEntity(
                    @SerialName("is_managed")
                    val managed: Boolean = false
                ) : Parcelable {

                    // Not written to the parcel; a parcelled copy reads back as false
                    @IgnoredOnParcel
                    @SerialName("is_requested")
                    val requested: Boolean? = false

                    override fun describeContents() = 0

                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is RestockEntity) return false
                        // Equality and hashCode use only managed, so instances differing only in
                        // requested compare equal and share a hash.
                        return managed == other.managed
                    }

                    /**
                     * Returns 1 or 0 to stay consistent with equals on managed alone.
                     */
                    override fun hashCode(): Int = if (managed) 1 else 0

                    override fun toString(): String = "RestockEntity(is_managed=$managed)"
                }
            }
        }
    }
}
