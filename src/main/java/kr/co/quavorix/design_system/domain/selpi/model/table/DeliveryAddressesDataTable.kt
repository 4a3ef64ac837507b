/*
 * Defines a delivery address record that is at once an ORMLite table row, a kotlinx serializable
 * object and an Android Parcelable. Only the fields marked @DatabaseField are stored in the table.
 * The fields id, created_time, is_valid_area and additional_info exist only in serialized or
 * parcelled form, while updated_time exists only in the database. Parcelling goes through
 * writeToParcel and CREATOR, which must read values in exactly the order they were written.
 */
package kr.co.quavorix.design_system.domain.selpi.model.table

import app.model.response2.AdditionalInfoDataBean as AdditionalInfo
import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * With allowGeneratedIdInsert, an _id left at 0 lets the database assign one on insert, while a
 * non-zero _id is inserted as given.
 */
@Serializable
@DatabaseTable(tableName = "delivery_addresses_table_v1")
data class DeliveryAddressesDataTable(
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private var _id: Int = 0,
    val id: String? = null,
    @DatabaseField
    private var is_default: Boolean = false,
    @DatabaseField
    private var name: String? = null,
    @DatabaseField
    private var telephone: String = "",
    @DatabaseField
    private var zipcode: String = "",
    @DatabaseField
    private var address1: String = "",
    @DatabaseField
    private var address2: String = "",
    val created_time: String = "",
    // Stored in the database only; neither serialized nor parcelled.
    @Transient
    @DatabaseField
    private var updated_time: Long = 0,
    val is_valid_area: Boolean = false,
    @DatabaseField
    private var legalcode: String? = null,
    val additional_info: AdditionalInfo? = null,
    @DatabaseField
    private var delivery_memo: String = "",
    @DatabaseField
    private var delivery_request_id: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryAddressesDataTable> =
            object : Parcelable.Creator<DeliveryAddressesDataTable> {
                // The first nine values are taken by position in writeToParcel's order.
                // updated_time is never parcelled, so it comes back as 0. A leading flag of 0
                // gives a null additional_info; otherwise that class's own CREATOR, found by
                // reflection, reads the nested data.
                override fun createFromParcel(parcel: Parcel): DeliveryAddressesDataTable =
                    DeliveryAddressesDataTable(
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        is_valid_area = parcel.readInt() != 0,
                        legalcode = parcel.readString(),
                        additional_info = if (parcel.readInt() == 0) null else (AdditionalInfo::class.java.getField("CREATOR").get(null) as Parcelable.Creator<AdditionalInfo>).createFromParcel(parcel),
                        delivery_memo = parcel.readString()!!,
                        delivery_request_id = parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<DeliveryAddressesDataTable?> =
                    arrayOfNulls(size)
            }
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(_id)
        out.writeString(id)
        out.writeInt(if (is_default) 1 else 0)
        out.writeString(name)
        out.writeString(telephone)
        out.writeString(zipcode)
        out.writeString(address1)
        out.writeString(address2)
        out.writeString(created_time)
        out.writeInt(if (is_valid_area) 1 else 0)
        out.writeString(legalcode)
        // A 1 or 0 marker comes before additional_info so the reader knows whether nested data
        // follows.
        when (additional_info) {
            null -> out.writeInt(0) // false
            else -> {
                out.writeInt(1) // true
                additional_info.writeToParcel(out, i)
            }
        }
        out.writeString(delivery_memo)
        out.writeString(delivery_request_id)
    }

    /**
     * A value of 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0
}
