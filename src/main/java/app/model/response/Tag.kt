package app.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * The tag of an event or a zoning (`tag`): its id and the name shown on it.
 */
@Serializable
data class Tag(
    val id: String? = null,
    val name: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
            override fun createFromParcel(source: Parcel): Tag = Tag(source.readString(), source.readString())

            override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
        }
    }
}
