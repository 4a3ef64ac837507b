/*
 * Holds a response section with an optional product entity and an optional error header, filled by
 * kotlinx.serialization with defaults for absent fields. The nested entity can also be passed
 * through an Android Parcel, where the Parcel constructor must read fields in the same order and
 * types that writeToParcel writes them.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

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
         * Reads fields in exactly the order writeToParcel writes them; reordering either side
         * shifts every later value.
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
         * Zero means the parceled content holds no file descriptors.
         */
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(startTime)
            dest.writeLong(endTime)
            dest.writeString(title)
            dest.writeString(subtitle)
            dest.writeString(imageUrl)
            dest.writeInt(inquiryCount)
            // The boolean is stored as an int, so true becomes 1 and false 0; the constructor
            // treats any nonzero value as true.
            dest.writeInt(if (isBookmark) 1 else 0)
            dest.writeInt(originalSalePercent)
            dest.writeString(rootCategoryNo)
        }



    }

}
