/*
 * Pairs an optional id and name that kotlinx.serialization encodes under a fixed serial name and
 * that Android can pass between components as a Parcel.
 */
package seller

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.common.SectionGroupBean")
data class SectionGroupBean(
    val id: String? = null,
    val name: String? = null
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "SectionGroupBean(id=$id, name=$name)"
    }

    /**
     * The order here, id then name, must match the positional reads in createFromParcel. A null
     * string is written and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SectionGroupBean> {

        override fun createFromParcel(parcel: Parcel): SectionGroupBean {
            return SectionGroupBean(
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SectionGroupBean?> = arrayOfNulls(size)
    }
}
