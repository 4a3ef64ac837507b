/*
 * Models an order-detail response: a serializable wrapper that holds a data payload and an error
 * header on top of BaseResponse. The nested DeliveryProductData maps snake_case JSON keys to
 * fields through SerialName, and it also implements Parcelable so it can cross Android Parcels.
 * Its parcel constructor reads fields in the same order that writeToParcel writes them, and the
 * companion CREATOR hands parcels to that constructor.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.BrandInfo
import seller.SellerEntity

@Serializable
data class OrderDetailBean(
        val data: DataBean?,
        val header: ErrorDetail?
) : BaseResponse() {

    /**
     * The non-null numeric fields have no defaults, so each of their keys must be present when
     * decoding or deserialization fails.
     */
    @Serializable
    data class DataBean(
            val title: String?,
            val count: Int,
            val total: Int,
            val amount: Int,
            val price: Int,
            val quantity: Int,
            val status: Int,
            val type: Int,
            val summary: SummaryBean?,
            val detail: DetailBean?,
            val option: OptionBean?,
            val rate: Double,
            val level: Int
    ) {

        /**
         * Every field is nullable, so a missing object or value, including isGift, stays null
         * rather than taking a placeholder.
         */
        @Serializable
        data class DeliveryProductData(
                // 订单编号
                @SerialName("order_no")
                val orderNo: String?,
                // 商品详细信息
                @SerialName("product")
                val product: ProductItem?,
                // 商品配送信息
                @SerialName("delivery")
                val delivery: DeliveryBean?,
                @SerialName("orderDate")
                val orderDate: String?,
                // 运单号
                @SerialName("invoice_no")
                val invoiceNo: String?,
                // 订单时间
                @SerialName("created_time")
                val createdTime: String?,
                // 商品信息
                @SerialName("goods")
                val addInfo: AddInfo?,
                // 外部商品编号
                @SerialName("external_goods_code")
                val extraCode: SellerEntity?,
                @SerialName("brandInfo")
                val brandInfo: BrandInfo?,
                @SerialName("is_gift")
                val isGift: Boolean?
        ) : Parcelable {

            companion object Companion {

                /**
                 * JvmField exposes CREATOR as a static field, which Android looks up by name when
                 * it rebuilds this type from a Parcel.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<DeliveryProductData> = OrderBeanCreator()
            }

            /**
             * The reads must match writeToParcel one-to-one in order and kind; moving any line on
             * either side shifts every later field.
             */
            constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readParcelable(ProductItem::class.java.classLoader),
                    parcel.readParcelable(DeliveryBean::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(AddInfo::class.java.classLoader),
                    parcel.readParcelable(SellerEntity::class.java.classLoader),
                    parcel.readParcelable(BrandInfo::class.java.classLoader),
                    parcel.readValue(Boolean::class.java.classLoader) as? Boolean)

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(orderNo)
                parcel.writeParcelable(product, flags)
                parcel.writeParcelable(delivery, flags)
                parcel.writeString(orderDate)
                parcel.writeString(invoiceNo)
                parcel.writeString(createdTime)
                parcel.writeParcelable(addInfo, flags)
                parcel.writeParcelable(extraCode, flags)
                parcel.writeParcelable(brandInfo, flags)
                // writeValue stores a type tag, so null survives the round trip instead of
                // collapsing to false, and the cast on read yields null again.
                parcel.writeValue(isGift)
            }

            /**
             * Zero means the contents carry no file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            class OrderBeanCreator : Parcelable.Creator<DeliveryProductData> {
                override fun createFromParcel(parcel: Parcel): DeliveryProductData {
                    return DeliveryProductData(parcel)
                }

                /**
                 * Returns an array of the requested size with every slot null, for the framework
                 * to fill.
                 */
                override fun newArray(size: Int): Array<DeliveryProductData?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }
}
