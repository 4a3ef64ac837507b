/*
 * A delivery address record that is stored as an OrmLite table row, decoded from JSON by
 * kotlinx.serialization, and passed between Android components as a Parcelable. Each field's
 * annotations decide which of these paths it takes. id, createdTime, isValidArea and
 * isInternationalShipping have no @DatabaseField, so they are serialized and parcelled but not
 * stored. updated_time is stored only. writeToParcel and CREATOR must read and write fields in the
 * same order, and equals and hashCode both cover all fifteen properties.
 */
package kr.co.quavorix.design_system.domain.seoul.model.database.table

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * _id is the generated primary key; allowGeneratedIdInsert lets a row be inserted with an explicit
 * nonzero _id instead of taking a generated one.
 */
@Serializable
@DatabaseTable(tableName = "delivery_addresses_table_v1")
data class DeliveryAddressesDataTable(
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    @SerialName("_id")
    var _id: Int = 0,

    @SerialName("id")
    val id: String? = null,

    @DatabaseField
    @SerialName("is_default")
    var is_default: Boolean = false,

    @DatabaseField
    @SerialName("name")
    var name: String? = null,

    @DatabaseField
    @SerialName("telephone")
    var telephone: String = "",

    @DatabaseField
    @SerialName("zipcode")
    var zipcode: String = "",

    @DatabaseField
    @SerialName("address1")
    var address1: String = "",

    @DatabaseField
    @SerialName("address2")
    var address2: String = "",

    @SerialName("created_time")
    val createdTime: String = "",

    // Stored in the database only; left out of serialization and the parcel
    @DatabaseField
    @Transient
    var updated_time: Long = 0,

    @SerialName("is_valid_area")
    val isValidArea: Boolean = false,

    @DatabaseField
    @SerialName("legalcode")
    var legalcode: String? = null,

    @DatabaseField
    @SerialName("delivery_memo")
    var delivery_memo: String = "",

    @DatabaseField
    @SerialName("delivery_request_id")
    var delivery_request_id: String = "",

    @SerialName("is_international_shipping")
    val isInternationalShipping: Boolean = false
) : Parcelable {

    /**
     * Folds every property, in the same order equals checks them, into the running result as 31
     * times the previous value plus the field's hash. Null strings and false flags add 0, and true
     * adds 1, so objects that equals accepts always get the same hash. Most fields are var, so
     * changing one after the object is used as a hash key changes its hash.
     */
    override fun hashCode(): Int {
        var result = _id
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (if (is_default) 1 else 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + telephone.hashCode()
        result = 31 * result + zipcode.hashCode()
        result = 31 * result + address1.hashCode()
        result = 31 * result + address2.hashCode()
        result = 31 * result + createdTime.hashCode()
        result = 31 * result + updated_time.hashCode()
        result = 31 * result + (if (isValidArea) 1 else 0)
        result = 31 * result + (legalcode?.hashCode() ?: 0)
        result = 31 * result + delivery_memo.hashCode()
        result = 31 * result + delivery_request_id.hashCode()
        // Nothing follows the 0, so the unparenthesized if is still the whole right operand of the
        // addition.
        result = 31 * result + if (isInternationalShipping) 1 else 0
        return result
    }

    /**
     * Writes eight strings and four ints in a fixed order, with each Boolean written as 1 or 0.
     * updated_time is never written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(_id)
        parcel.writeString(id)
        parcel.writeInt(if (is_default) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(telephone)
        parcel.writeString(zipcode)
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(createdTime)
        parcel.writeInt(if (isValidArea) 1 else 0)
        parcel.writeString(legalcode)
        parcel.writeString(delivery_memo)
        parcel.writeString(delivery_request_id)
        parcel.writeInt(if (isInternationalShipping) 1 else 0)
    }

    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryAddressesDataTable> =
            object : Parcelable.Creator<DeliveryAddressesDataTable> {
                // updated_time is not parcelled and keeps its default
                override fun createFromParcel(parcel: Parcel): DeliveryAddressesDataTable {
                    // The first nine arguments are positional and follow the write order up to
                    // createdTime. updated_time is skipped, so it takes its default of 0. Any
                    // nonzero flag int reads as true. The !! reads match fields declared non-null,
                    // which writeToParcel therefore never wrote as null; a parcel from another
                    // source carrying null there throws NullPointerException.
                    return DeliveryAddressesDataTable(
                        parcel.readInt(),
                        parcel.readString(),
                        !(parcel.readInt() == 0),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        isValidArea = !(parcel.readInt() == 0),
                        legalcode = parcel.readString(),
                        delivery_memo = parcel.readString()!!,
                        delivery_request_id = parcel.readString()!!,
                        isInternationalShipping = !(parcel.readInt() == 0)
                    )
                }

                // Returns an array of the requested size with every slot null, for the framework
                // to fill.
                override fun newArray(size: Int): Array<DeliveryAddressesDataTable?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * updated_time is compared too, so a copy rebuilt from a parcel is unequal to its source
     * whenever the source's updated_time is nonzero, for example 5 versus the restored 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryAddressesDataTable) return false
        if (_id != other._id) return false
        if (id != other.id) return false
        if (is_default != other.is_default) return false
        if (name != other.name) return false
        if (telephone != other.telephone) return false
        if (zipcode != other.zipcode) return false
        if (address1 != other.address1) return false
        if (address2 != other.address2) return false
        if (createdTime != other.createdTime) return false
        if (updated_time != other.updated_time) return false
        if (isValidArea != other.isValidArea) return false
        if (legalcode != other.legalcode) return false
        if (delivery_memo != other.delivery_memo) return false
        if (delivery_request_id != other.delivery_request_id) return false
        if (isInternationalShipping != other.isInternationalShipping) return false
        return true
    }

    /**
     * Some labels use the JSON key names, such as created_time and is_valid_area, rather than the
     * property names.
     */
    override fun toString(): String {
        return "DeliveryAddressesDataTable(_id=$_id, id=$id, is_default=$is_default, name=$name, telephone=$telephone, zipcode=$zipcode, address1=$address1, address2=$address2, created_time=$createdTime, updated_time=$updated_time, is_valid_area=$isValidArea, legalcode=$legalcode, delivery_memo=$delivery_memo, delivery_request_id=$delivery_request_id, is_international_shipping=$isInternationalShipping)"
    }
}
