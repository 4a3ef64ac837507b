/*
 * A guest delivery address record that is stored in an ORMLite table, serialized with
 * kotlinx.serialization and passed between Android components as a Parcelable. Only fields
 * annotated with DatabaseField are persisted. updated_time is persisted but excluded from
 * serialization and from the parcel, so a recreated instance holds 0L. writeToParcel and
 * createFromParcel must handle fields in the same order, so adding or reordering a field means
 * changing both.
 */
package kr.co.quavorix.design_system.domain.brandi.model.database.table

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import app.model.response2.AdditionalInfoDataBean

@DatabaseTable(tableName = "delivery_addresses_table_v1")
@Serializable
data class GuestDeliveryAddressesDataTable(
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true) private var _id: Int = 0,
    val id: String? = null,
    @DatabaseField private var is_default: Boolean = false,
    @DatabaseField private var name: String? = null,
    @DatabaseField private var telephone: String = "",
    @DatabaseField private var zipcode: String = "",
    @DatabaseField private var address1: String = "",
    @DatabaseField private var address2: String = "",
    val created_time: String = "",
    // Stored locally only; not part of the serialized form
    @Transient @DatabaseField private var updated_time: Long = 0L,
    val is_valid_area: Boolean = false,
    val is_baro_delivery_area: Boolean = false,
    @DatabaseField private var legalcode: String? = null,
    val additional_info: AdditionalInfoDataBean? = null,
    @DatabaseField private var delivery_memo: String = "",
    @DatabaseField private var delivery_request_id: String = "",
    @SerialName("personal_customs_code") @DatabaseField private var personalCustomsCode: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GuestDeliveryAddressesDataTable> {
            // Reads values in exactly the order writeToParcel writes them. The non-null strings
            // use !!, so a parcel with null in one of those slots throws NullPointerException.
            override fun createFromParcel(parcel: Parcel): GuestDeliveryAddressesDataTable {
                // Booleans are decoded as nonzero ints. additional_info is read only when its
                // preceding flag int is nonzero, using the creator found through reflection on the
                // class's static CREATOR field.
                return GuestDeliveryAddressesDataTable(
                    _id = parcel.readInt(),
                    id = parcel.readString(),
                    is_default = parcel.readInt() != 0,
                    name = parcel.readString(),
                    telephone = parcel.readString()!!,
                    zipcode = parcel.readString()!!,
                    address1 = parcel.readString()!!,
                    address2 = parcel.readString()!!,
                    created_time = parcel.readString()!!,
                    is_valid_area = parcel.readInt() != 0,
                    is_baro_delivery_area = parcel.readInt() != 0,
                    legalcode = parcel.readString(),
                    additional_info = parcel.readInt().takeIf { it != 0 }?.let {
                        (AdditionalInfoDataBean::class.java.getField("CREATOR").get(null) as Parcelable.Creator<AdditionalInfoDataBean>).createFromParcel(
                            parcel
                        )
                    },
                    delivery_memo = parcel.readString()!!,
                    delivery_request_id = parcel.readString()!!,
                    personalCustomsCode = parcel.readString(),
                )
            }

            // Returns an array of the requested size filled with nulls, for example size 3 gives
            // [null, null, null], as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<GuestDeliveryAddressesDataTable?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // _id goes first because createFromParcel reads an int first.
            writeInt(_id)
            writeString(id)
            // Written as 1 or 0 so that the reader's != 0 check restores the same value.
            writeInt(if (is_default) 1 else 0)
            writeString(name)
            writeString(telephone)
            writeString(zipcode)
            writeString(address1)
            writeString(address2)
            writeString(created_time)
            writeInt(if (is_valid_area) 1 else 0)
            writeInt(if (is_baro_delivery_area) 1 else 0)
            writeString(legalcode)
            // The 0/1 flag tells the reader whether a nested object follows. For null, only 0 is
            // written, and the reader moves straight on to delivery_memo.
            if (additional_info == null) {
                writeInt(0)
            } else {
                writeInt(1)
                additional_info.writeToParcel(
                    this,
                    flags
                )
            }
            writeString(delivery_memo)
            writeString(delivery_request_id)
            // Nullable, so the reader takes it with a plain readString and no !!.
            writeString(personalCustomsCode)
        }
    }
}
