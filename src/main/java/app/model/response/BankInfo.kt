/*
 * A refund account that kotlinx.serialization decodes and that moves between screens through a
 * hand-written Parcelable.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * The bank account a cancelled order's refund goes to.
 */
@Serializable
data class BankInfo(
    val id: String? = null,
    val name: String? = null,
    val account_number: String? = null,
    val accounter: String? = null,
) : Parcelable {

    /**
     * Reads the four strings in writeToParcel's order (id, name, account_number, accounter);
     * changing one order without the other mixes up the fields.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(account_number)
        dest.writeString(accounter)
    }

    /**
     * It is named CREATOR so that the Android runtime finds it when rebuilding the object from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BankInfo> {
        override fun createFromParcel(parcel: Parcel): BankInfo = BankInfo(parcel)

        override fun newArray(size: Int): Array<BankInfo?> = arrayOfNulls(size)
    }
}
