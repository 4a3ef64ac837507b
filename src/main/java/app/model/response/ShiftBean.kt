/*
 * Holds one shift's delivery data, decoded from JSON by kotlinx.serialization, and can also be
 * passed between Android components as a Parcelable. Each property is mapped to a snake_case JSON
 * key through SerialName. writeToParcel writes the 22 properties in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order into the constructor's positional
 * parameters. The two sequences must stay in step: adding, removing or reordering a property means
 * changing the constructor, the writer and the reader together, or values shift into the wrong
 * fields.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default of null, 0 or false, so kotlinx.serialization treats each key as
 * optional. A JSON object missing, for example, "close_time" still decodes, with closeTime set to
 * 0.
 */
@Serializable
data class ShiftBean(
    @SerialName("delivery_type")
    val deliveryType: String? = null,
    @SerialName("delivery_type_name")
    val deliveryTypeName: String? = null,
    @SerialName("delivery_capacity_no")
    val deliveryCapacityNo: String? = null,
    @SerialName("delivery_capacity_shift_no")
    val deliveryCapacityShiftNo: String? = null,
    @SerialName("arrival_expected_text_type_a")
    val arrivalExpectedTextTypeA: String? = null,
    @SerialName("arrival_expected_text_type_b")
    val arrivalExpectedTextTypeB: String? = null,
    @SerialName("arrival_expected_text_type_c")
    val arrivalExpectedTextTypeC: String? = null,
    @SerialName("arrival_expected_text_type_d")
    val arrivalExpectedTextTypeD: String? = null,
    @SerialName("arrival_expected_text_type_e")
    val arrivalExpectedTextTypeE: String? = null,
    @SerialName("next_arrival_expected_text_type_a")
    val nextArrivalExpectedTextTypeA: String? = null,
    @SerialName("next_arrival_expected_text_type_b")
    val nextArrivalExpectedTextTypeB: String? = null,
    @SerialName("next_arrival_expected_text_type_c")
    val nextArrivalExpectedTextTypeC: String? = null,
    @SerialName("next_arrival_expected_text_type_d")
    val nextArrivalExpectedTextTypeD: String? = null,
    @SerialName("next_arrival_expected_text_type_e")
    val nextArrivalExpectedTextTypeE: String? = null,
    @SerialName("next_arrival_expected_text_display_time")
    val nextArrivalExpectedTextDisplayTime: Long = 0,
    @SerialName("is_next_arrival_expected_text")
    val isNextArrivalExpectedText: Boolean = false,
    @SerialName("is_not_today_delivery")
    val isNotTodayDelivery: Boolean = false,
    @SerialName("badge_type")
    val badgeType: String? = null,
    @SerialName("arrival_expected_time")
    val arrivalExpectedTime: Long = 0,
    @SerialName("display_close_time")
    val displayCloseTime: Long = 0,
    @SerialName("close_time")
    val closeTime: Long = 0,
    @SerialName("is_closed")
    val isClosed: Boolean = false,
) : Parcelable {
    // Returns 0 because the parcel carries only strings, longs and ints, and no file descriptors.
    override fun describeContents(): Int {
        return 0;
    }

    // Lists the fields under their JSON names
    override fun toString(): String =
        "ShiftBean(delivery_type=$deliveryType, delivery_type_name=$deliveryTypeName" +
            ", delivery_capacity_no=$deliveryCapacityNo, delivery_capacity_shift_no=$deliveryCapacityShiftNo" +
            ", arrival_expected_text_type_a=$arrivalExpectedTextTypeA" +
            ", arrival_expected_text_type_b=$arrivalExpectedTextTypeB" +
            ", arrival_expected_text_type_c=$arrivalExpectedTextTypeC" +
            ", arrival_expected_text_type_d=$arrivalExpectedTextTypeD" +
            ", arrival_expected_text_type_e=$arrivalExpectedTextTypeE" +
            ", next_arrival_expected_text_type_a=$nextArrivalExpectedTextTypeA" +
            ", next_arrival_expected_text_type_b=$nextArrivalExpectedTextTypeB" +
            ", next_arrival_expected_text_type_c=$nextArrivalExpectedTextTypeC" +
            ", next_arrival_expected_text_type_d=$nextArrivalExpectedTextTypeD" +
            ", next_arrival_expected_text_type_e=$nextArrivalExpectedTextTypeE" +
            ", next_arrival_expected_text_display_time=$nextArrivalExpectedTextDisplayTime" +
            ", is_next_arrival_expected_text=$isNextArrivalExpectedText" +
            ", is_not_today_delivery=$isNotTodayDelivery, badge_type=$badgeType" +
            ", arrival_expected_time=$arrivalExpectedTime, display_close_time=$displayCloseTime" +
            ", close_time=$closeTime, is_closed=$isClosed)"

    // The write order below is the wire format. createFromParcel reads values positionally in
    // exactly this order, so the two must match one for one.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(deliveryType)
        out.writeString(deliveryTypeName)
        out.writeString(deliveryCapacityNo)
        out.writeString(deliveryCapacityShiftNo)
        out.writeString(arrivalExpectedTextTypeA)
        out.writeString(arrivalExpectedTextTypeB)
        out.writeString(arrivalExpectedTextTypeC)
        out.writeString(arrivalExpectedTextTypeD)
        out.writeString(arrivalExpectedTextTypeE)
        out.writeString(nextArrivalExpectedTextTypeA)
        out.writeString(nextArrivalExpectedTextTypeB)
        out.writeString(nextArrivalExpectedTextTypeC)
        out.writeString(nextArrivalExpectedTextTypeD)
        out.writeString(nextArrivalExpectedTextTypeE)
        // This long is the fifteenth value written, and it lands in the fifteenth constructor
        // parameter on read.
        out.writeLong(nextArrivalExpectedTextDisplayTime)
        // Booleans are written as ints: true becomes 1 and false becomes 0. The reader turns any
        // non-zero int back into true.
        out.writeInt(if (isNextArrivalExpectedText) 1 else 0)
        out.writeInt(if (isNotTodayDelivery) 1 else 0)
        // badgeType sits between the boolean pair and the three longs. The reader repeats this
        // readString at the same position.
        out.writeString(badgeType)
        out.writeLong(arrivalExpectedTime)
        out.writeLong(displayCloseTime)
        out.writeLong(closeTime)
        // isClosed is the last value written, so it is the final readInt != 0 in createFromParcel.
        out.writeInt(if (isClosed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShiftBean> = object : Parcelable.Creator<ShiftBean> {
            override fun createFromParcel(parcel: Parcel): ShiftBean {
                // These arguments are positional and mirror the write order in writeToParcel:
                // fourteen strings, one long, two booleans, one string, three longs and one
                // boolean. readString can yield null, which fits the nullable String properties.
                return ShiftBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt() != 0
                )
            }

            // Returns an array of the requested size with every slot null, for use when a Parcel
            // reads an array of ShiftBean.
            override fun newArray(size: Int): Array<ShiftBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
