/*
 * Holds a checkout's fast-pay settings, which kotlinx.serialization decodes using defaults for
 * missing fields, and which Android components can pass to each other as a Parcelable.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CheckOutFastPayInfoData(
    val is_fast_pay: Boolean = false,
    val checkout_count: Int = 0,
    val is_first_purchase_fast_pay: Boolean = false,
    val settlement_type: String = "",
    val settlement_name: String = "",
) : Parcelable {
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CheckOutFastPayInfoData> {
        /**
         * Reads fields in the exact order writeToParcel writes them: three ints, with nonzero
         * meaning true, then two strings. Reordering either side corrupts the result.
         */
        override fun createFromParcel(parcel: Parcel) = CheckOutFastPayInfoData(
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!
        )
        /**
         * Android calls this to size arrays for parcelled lists, and each slot starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<CheckOutFastPayInfoData>(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (is_fast_pay) 1 else 0)
        out.writeInt(checkout_count)
        out.writeInt(if (is_first_purchase_fast_pay) 1 else 0)
        out.writeString(settlement_type)
        out.writeString(settlement_name)
    }
}
