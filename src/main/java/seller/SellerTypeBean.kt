/*
 * Describes a seller type and its group with four optional strings. kotlinx.serialization maps the
 * group fields from snake_case JSON keys, and Android Parcels carry the same four values by
 * position.
 */
package seller

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.common.SellerTypeBean")
data class SellerTypeBean(
    val id: String? = null,
    val name: String? = null,
    @SerialName("group_id")
    val groupId: String? = null,
    @SerialName("group_name")
    val groupName: String? = null
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Prints the JSON key names for the group fields, not the Kotlin property names.
        return "SellerTypeBean(id=$id, name=$name, group_id=$groupId, group_name=$groupName)"
    }

    /**
     * The write order id, name, groupId, groupName must mirror the four reads in createFromParcel.
     * All four are strings, so swapping two would fail silently.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(groupId)
        dest.writeString(groupName)
    }

    companion object CREATOR : Parcelable.Creator<SellerTypeBean> {

        override fun createFromParcel(parcel: Parcel): SellerTypeBean {
            return SellerTypeBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SellerTypeBean?> = arrayOfNulls(size)
    }
}
