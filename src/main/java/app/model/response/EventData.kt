/*
 * Models one event response with timing, image, text, tag, seller, brand and coupon products. It
 * is decoded with kotlinx.serialization and also passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel form a pair that must write and read the
 * same fields in the same order, because a Parcel carries no field names. Each nullable object is
 * preceded by an int flag, 0 for null and 1 for present, and the product list is preceded by its
 * size.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.BrandInfo
import seller.SellerEntity

/**
 * Every property has a default, so a JSON object that omits a key still decodes, giving 0, an
 * empty string, null or an empty list for that field.
 */
@Serializable
@SerialName(value = "kr.co.quavorix.design_system.domain.seoul.model.response.EventData")
data class EventData(

    @SerialName(value = "end_time")
    val endTime: Long = 0L,

    @SerialName(value = "id")
    val id: String = "",

    @SerialName(value = "image_url")
    val imageUrl: String = "",

    @SerialName(value = "is_square_ratio")
    val isSquareRatio: Boolean? = null,

    @SerialName(value = "product_count")
    val productCount: Int = 0,

    @SerialName(value = "start_time")
    val startTime: Long = 0L,

    @SerialName(value = "tag")
    val tag: Tag? = null,

    @SerialName(value = "text")
    val text: String = "",

    @SerialName(value = "title")
    val title: String = "",

    @SerialName(value = "sub_tag")
    val subTag: String? = null,

    @SerialName(value = "seller")
    val seller: SellerEntity? = null,

    @SerialName(value = "brand_info")
    val brandInfoData: BrandInfo? = null,

    @SerialName(value = "products")
    val products: List<ProductListData.CouponProduct> = emptyList(),

    ) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EventData> = object : Parcelable.Creator<EventData> {
            /**
             * Create a new instance of the Parcelable class, instantiating it
             * from the given Parcel whose data had previously been written by
             * [Parcelable.writeToParcel].
             *
             * @param source The Parcel to read the object's data from.
             * @return Returns a new instance of the Parcelable class.
             */
            override fun createFromParcel(source: Parcel): EventData =
                EventData(
                    endTime = source.readLong(),
                    id = source.readString()!!,
                    imageUrl = source.readString()!!,
                    isSquareRatio = if (source.readInt() == 0) null else source.readInt() != 0,
                    productCount = source.readInt(),
                    startTime = source.readLong(),
                    tag = if (source.readInt() == 0) null else Tag.CREATOR.createFromParcel(source),
                    text = source.readString()!!,
                    title = source.readString()!!,
                    subTag = source.readString(),
                    seller = if (source.readInt() == 0) null else SellerEntity.CREATOR.createFromParcel(source),
                    brandInfoData = if (source.readInt() == 0) null else BrandInfo.CREATOR.createFromParcel(source),
                    products = source.readInt().let { size ->
                        ArrayList<ProductListData.CouponProduct>(size).apply {
                            var index = 0
                            while (index != size) {
                                // CouponProduct's CREATOR is fetched by reflection on its static
                                // field, and each call consumes one product from the parcel in the
                                // order it was written.
                                add((ProductListData.CouponProduct::class.java.getField("CREATOR").get(null) as Parcelable.Creator<ProductListData.CouponProduct>).createFromParcel(source))
                                index++
                            }
                        }
                    },
                )

            /**
             * Create a new array of the Parcelable class.
             *
             * @param size Size of the array.
             * @return Returns an array of the Parcelable class, with every entry
             * initialized to null.
             */
            override fun newArray(size: Int): Array<EventData?> {
                return arrayOfNulls<EventData?>(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // These writes mirror the reads in createFromParcel one for one; moving or removing a
        // write shifts every later read onto the wrong bytes.
        dest.writeLong(endTime)
        dest.writeString(id)
        dest.writeString(imageUrl)
        // A nullable Boolean takes two ints: null writes 0 only, true writes 1 then 1, and false
        // writes 1 then 0, matching the nested readInt in the reader.
        if (isSquareRatio == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSquareRatio) 1 else 0)
        }
        dest.writeInt(productCount)
        dest.writeLong(startTime)
        if (tag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tag.writeToParcel(dest, flags)
        }
        dest.writeString(text)
        dest.writeString(title)
        // subTag goes straight through writeString, which accepts null, so the reader takes it
        // without a null check, unlike text and title.
        dest.writeString(subTag)
        if (seller == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            seller.writeToParcel(dest, flags)
        }
        if (brandInfoData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            brandInfoData.writeToParcel(dest, flags)
        }
        // Size first, then each product
        dest.writeInt(products.size)
        // Each product writes its own fields with the same flags, in list order, which is the
        // order the reader rebuilds them.
        for (product in products) {
            product.writeToParcel(dest, flags)
        }
    }

}
