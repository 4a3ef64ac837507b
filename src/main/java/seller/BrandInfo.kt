/*
 * A Kotlin-serializable brand record that also travels through Android parcels by hand:
 * writeToParcel writes the seven fields in declaration order, and the Parcel constructor, called
 * by CREATOR, reads them back in that same order.
 */
package seller

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The brand a seller belongs to; where present its values take precedence over the seller's own.
 */
@Serializable
data class BrandInfo(
    val id: String? = null,
    val name: String? = null,
    @SerialName("en_name")
    val enName: String? = null,
    @SerialName("image_url")
    val imageUrl: String? = null,
    @SerialName("sub_main_image_url")
    val subMainImageUrl: String? = null,
    @SerialName("is_bookmark")
    val isBookmark: Boolean = false,
    @SerialName("bookmark_count")
    val bookmarkCount: Int = 0
) : Parcelable {

    /**
     * Reads must follow writeToParcel's order, so a new field has to be added at the same position
     * in both.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(enName)
        dest.writeString(imageUrl)
        dest.writeString(subMainImageUrl)
        // The boolean is stored as 1 or 0, and the constructor turns any non-zero int back into
        // true.
        dest.writeInt(if (isBookmark) 1 else 0)
        dest.writeInt(bookmarkCount)
    }

    companion object CREATOR : Parcelable.Creator<BrandInfo> {
        override fun createFromParcel(parcel: Parcel): BrandInfo = BrandInfo(parcel)

        override fun newArray(size: Int): Array<BrandInfo?> = arrayOfNulls(size)
    }
}
