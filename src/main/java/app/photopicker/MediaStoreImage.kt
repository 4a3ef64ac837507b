/*
 * Holds one MediaStore image row and makes it Parcelable. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them, and CREATOR routes unparceling through that
 * constructor.
 */
package app.photopicker

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class MediaStoreImage(
    val id: Long,
    val displayName: String,
    val dateTaken: Date?,
    val contentUri: Uri
) : Parcelable {

    /**
     * The name and URI are forced non-null with !!, so a null read for either throws
     * NullPointerException. dateTaken may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readSerializable() as Date?,
        parcel.readParcelable(MediaStoreImage::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(displayName)
        parcel.writeSerializable(dateTaken)
        parcel.writeParcelable(contentUri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaStoreImage> {
            override fun createFromParcel(parcel: Parcel): MediaStoreImage {
                return MediaStoreImage(parcel)
            }

            override fun newArray(size: Int): Array<MediaStoreImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
