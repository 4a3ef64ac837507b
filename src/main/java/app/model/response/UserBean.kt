/*
 * Holds a user's profile and bookmarks, decoded from JSON and also passed between Android
 * components as a Parcelable. writeToParcel and UserBeanCreator.createFromParcel encode the same
 * fields in the same fixed order. The nested add-info and meta beans travel through the parcel as
 * JSON strings rather than as parcelables.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * 사용자 정보 데이터.
 * Every field has a default, so JSON missing any of these keys still decodes.
 */
@Serializable
data class UserBean(
    @SerialName("bookmark_product_nos")
    val bookmarkProductNos: List<String> = emptyList(),
    @SerialName("bookmark_seller_nos")
    val bookmarkSellerNos: List<String> = emptyList(),
    @SerialName("add_info")
    val addInfoBean: UsersAddInfoData.DataBean? = null,
    val meta: UserMetaData.DataBean? = null,
    val id: String? = null,         // 사용자 아이디
    val name: String? = null,       // 이름
    val image_url: String? = null,  // 프로필 이미지 url
    val height: String? = null,     // 키
    val weight: Float? = null,      // 무게
    val shirt_size: String? = null,
    val pants_size: String? = null,
    val footwear_size: String? = null,
) : Parcelable {
    /** The user's id, as the review tracking names the reviewer's member number. */
    val memberNo: String? get() = id

    override fun describeContents(): Int = 0

    /**
     * Reordering, adding or removing a write here without the matching read in createFromParcel
     * shifts every later read onto the wrong value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(image_url)
        out.writeString(height)
        // Parcel has no nullable float, so a flag int comes first: weight 72.5 writes 1 then 72.5,
        // while null writes only 0.
        weight?.let {
            out.writeInt(1)
            out.writeFloat(it)
        } ?: run { out.writeInt(0) }
        out.writeString(shirt_size)
        out.writeString(pants_size)
        out.writeString(footwear_size)
        // Read back with createStringArrayList, where a null result becomes an empty list.
        out.writeStringList(bookmarkProductNos)
        out.writeStringList(bookmarkSellerNos)
        // A null bean writes a null string, which the reader gets back as null and does not
        // decode.
        out.writeString(addInfoBean?.let { Json.encodeToString(UsersAddInfoData.DataBean.serializer(), it) })
        out.writeString(meta?.let { Json.encodeToString(UserMetaData.DataBean.serializer(), it) })
    }

    companion object {
        @JvmField
        val CREATOR = UserBeanCreator()
    }

    class UserBeanCreator() : Parcelable.Creator<UserBean> {
        /**
         * Reads follow exactly the order used in writeToParcel, including the weight flag before
         * the float.
         */
        override fun createFromParcel(parcel: Parcel): UserBean =
            UserBean(
                id = parcel.readString(),
                name = parcel.readString(),
                image_url = parcel.readString(),
                height = parcel.readString(),
                weight = if (parcel.readInt() == 0) null else parcel.readFloat(),
                shirt_size = parcel.readString(),
                pants_size = parcel.readString(),
                footwear_size = parcel.readString(),
                bookmarkProductNos = parcel.createStringArrayList() ?: emptyList(),
                bookmarkSellerNos = parcel.createStringArrayList() ?: emptyList(),
                addInfoBean = parcel.readString()?.let { Json.decodeFromString(UsersAddInfoData.DataBean.serializer(), it) },
                meta = parcel.readString()?.let { Json.decodeFromString(UserMetaData.DataBean.serializer(), it) },
            )

        override fun newArray(size: Int): Array<UserBean?> = arrayOfNulls(size)
    }
}
