/*
 * Serializable product option record that can also travel between Android components as a
 * Parcelable. The parcel holds four strings and then one int, and CREATOR must read them in that
 * same order.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ProductBean(
        val id:String? = null,
        val parent_id:String? = null,
        val option_name:String? = null,
        val seller_id:String? = null,
        val is_cloth:Boolean = false

):Parcelable {

    companion object CREATOR:Parcelable.Creator<ProductBean> {
        override fun createFromParcel(parcel:Parcel) = ProductBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
        )

        override fun newArray(size:Int): Array<ProductBean?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel:Parcel, flags:Int) {
        parcel.writeString(id)
        parcel.writeString(parent_id)
        parcel.writeString(option_name)
        parcel.writeString(seller_id)
        parcel.writeInt(if (is_cloth) 1 else 0)
    }
}
