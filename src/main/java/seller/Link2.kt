/*
 * Holds three optional strings that kotlinx.serialization encodes under a fixed serial name and
 * that Android can pass between components as a Parcel. writeToParcel and createFromParcel must
 * agree on field order.
 */
package seller

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.common.LinkBean")
data class Link2 (
    val type: String? = null,
    val value: String? = null,
    val name: String? = null
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LinkBean(type=$type, value=$value, name=$name)"
    }

    /**
     * Fields are written by position only, so createFromParcel must read type, value and name in
     * this same order or values land in the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(value)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Link2> {

        override fun createFromParcel(parcel: Parcel): Link2 {
            return Link2(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Link2?> = arrayOfNulls(size)
    }
}
