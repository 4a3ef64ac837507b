/*
 * LocalPhoto is a photo entry identified by an id and a path, with a selectIndex carried alongside
 * it. It can be serialized and sent through a Parcel. The companion CREATOR delegates each call to
 * a new LocalPhotoCreator.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class LocalPhoto(
    val id : Int = 0,
    val path : String? = null,
    val selectIndex : String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * selectIndex is ignored here, so two photos that differ only in selection index are equal.
     * hashCode uses the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        return other is LocalPhoto && id == other.id && path == other.path
    }

    override fun hashCode(): Int {
        // A null path hashes to 0, so id 2 with a null path gives 62.
        return id * 31 + (path.hashCode())
    }

    override fun toString(): String {
        return "LocalPhoto(id=" + id + ", path=" + path + ", selectIndex=" + selectIndex + ")"
    }

    /**
     * The order int, string, string must match LocalPhotoCreator.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(path)
        dest.writeString(selectIndex)
    }

    class LocalPhotoCreator: Parcelable.Creator<LocalPhoto> {
        override fun createFromParcel(source: Parcel): LocalPhoto {
            return LocalPhoto(
                source.readInt(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<LocalPhoto?> {
            return arrayOfNulls(size)
        }
    }

    companion object CREATOR: Parcelable.Creator<LocalPhoto> {
        override fun createFromParcel(parcel: Parcel): LocalPhoto {
            return LocalPhotoCreator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<LocalPhoto?> {
            return LocalPhotoCreator().newArray(size)
        }
    }
}
