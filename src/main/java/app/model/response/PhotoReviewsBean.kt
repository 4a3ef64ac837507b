/*
 * Carries a photo review's id and thumbnail URL, which can be deserialized or passed through
 * Android parcels; both fields may be null.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PhotoReviewsBean(
        val id:String? = null,
        val image_thumb_url:String? = null
):Parcelable {

    companion object CREATOR : Parcelable.Creator<PhotoReviewsBean> {
        /**
         * Reads the strings in the order writeToParcel writes them, id first and then
         * image_thumb_url.
         */
        override fun createFromParcel(parcel: Parcel) = PhotoReviewsBean(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<PhotoReviewsBean?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(image_thumb_url)
    }
}
