package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields missing from the JSON fall back to the defaults: null, 0 or false.
 */
@Serializable
class ProductItemDataSection1(
    val productData: ProductDataEntity? = null,
    val header: ErrorDetail? = null
) : BaseResponse() {

    @Serializable
    class ProductDataEntity(
        val startTime: Long = 0,
        val endTime: Long = 0,
        val title: String? = null,
        val subtitle: String? = null,
        val imageUrl: String? = null,
        val inquiryCount: Int = 0,
        val isBookmark: Boolean = false,
        val originalSalePercent: Int = 0,
        val rootCategoryNo: String? = null
    ) : Parcelable, k00.a_2 {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ProductDataEntity> {
                override fun createFromParcel(parcel: Parcel) = ProductDataEntity(parcel)
                override fun newArray(size: Int) = arrayOfNulls<ProductDataEntity>(size)
            }
        }

        /**
         * Reads must follow the exact order and types used in writeToParcel; any mismatch silently
         * shifts every later field.
         */
        constructor(parcel: Parcel) : this(
            startTime = parcel.readLong(),
            endTime = parcel.readLong(),
            title = parcel.readString(),
            subtitle = parcel.readString(),
            imageUrl = parcel.readString(),
            inquiryCount = parcel.readInt(),
            isBookmark = parcel.readInt() != 0,
            originalSalePercent = parcel.readInt(),
            rootCategoryNo = parcel.readString()
        )

        /**
         * 0 means no file descriptors are written.
         */
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(startTime)
            dest.writeLong(endTime)
            dest.writeString(title)
            dest.writeString(subtitle)
            dest.writeString(imageUrl)
            dest.writeInt(inquiryCount)
            // The boolean goes out as an int, 1 for true and 0 for false; the parcel constructor
            // maps any non-zero value back to true.
            dest.writeInt(if (isBookmark) 1 else 0)
            dest.writeInt(originalSalePercent)
            dest.writeString(rootCategoryNo)
        }



        /**
         * The serial name is this fixed string rather than the class path, so moving or renaming
         * the class leaves the serialized name unchanged.
         */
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
                    // Arguments are positional in constructor order and must mirror writeToParcel
                    // below.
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

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // A null id writes only the 0 flag and no id, matching the reader, which then
                // skips the id read; a present id writes 1 and then the value.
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
    }

}
