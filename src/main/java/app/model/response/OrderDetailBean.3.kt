/*
 * Models an order-detail server response read by kotlinx.serialization, in which the inherited
 * BaseResponse fields sit beside a nullable data payload of type DeliveryStatus. DeliveryStatus
 * holds integer totals and nested objects. Its nested DeliveryDetailData and AddInfo also
 * implement Parcelable so that they can pass through Android Parcels. AddInfo writes its fields in
 * a fixed order, and its CREATOR reads them back in that same order, so the two sides must change
 * together.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import kotlinx.serialization.Serializable
import seller.SellerEntity

@Serializable
class OrderDetailBean : BaseResponse() {
    /**
     * Stays null when the response has no data object, so callers must check it before reading any
     * totals.
     */
    val data: DeliveryStatus? = null

    @Serializable
    class DeliveryStatus constructor() {
        /**
         * These three Int fields keep 0 when their keys are missing from the JSON, so a real 0
         * cannot be told apart from an absent key.
         */
        val totalDeliveryPrice : Int = 0
        val savingPoint : Int = 0
        val discountProductCouponPrice : Int = 0
        val normal: BookMarkResponseData? = null
        val code: String? = null

        @Serializable
        class DeliveryDetailData : Parcelable {
            val orderNo: String? = null
            val delivery: ProductOption? = null
            val createdTime: String? = null
            val extraCode: SellerEntity? = null

            override fun describeContents(): Int {
                return 0
            }

            // Nothing is written here, matching CREATOR, which reads nothing back.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
            }

            @Serializable
            class AddInfo(
                val date: AddInfoDetailBean? = null,
                val customerInfo: AddInfoDetailBean? = null,
                val location: AddInfoDetailBean? = null,
                val exchangeInfo: AddInfoDetailBean? = null,
                val refund: BankBean? = null,
                val extra: RefundBean? = null,
                val count: Int = 0,
                val option: OrderRequestCancelData.DataBean.CancelBean.DeliveryBean? = null
            ) : Parcelable {

                /**
                 * Returning 0 declares no special contents such as file descriptors.
                 */
                override fun describeContents(): Int {
                    return 0
                }

                // Each nullable value is preceded by a flag: 0 for null, 1 when the value follows.
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (date == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        // The nested value writes its own fields right after its flag, and the
                        // reader passes the parcel to that type's CREATOR at the same point. The
                        // format therefore holds only if each nested type reads back exactly what
                        // it writes.
                        date.writeToParcel(parcel, flags)
                    }
                    if (customerInfo == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        customerInfo.writeToParcel(parcel, flags)
                    }
                    if (location == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        location.writeToParcel(parcel, flags)
                    }
                    if (exchangeInfo == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        exchangeInfo.writeToParcel(parcel, flags)
                    }
                    if (refund == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        refund.writeToParcel(parcel, flags)
                    }
                    if (extra == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        extra.writeToParcel(parcel, flags)
                    }
                    // count is a non-null Int, so it is written with no flag in front of it, and
                    // CREATOR reads it with a single readInt in the same slot.
                    parcel.writeInt(count)
                    if (option == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        option.writeToParcel(parcel, flags)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<AddInfo> = object : Parcelable.Creator<AddInfo> {
                        override fun createFromParcel(parcel: Parcel): AddInfo {
                            // Kotlin evaluates these named arguments in the order they are
                            // written, which matches the write order, so reordering them would
                            // misread the stream. For example, an AddInfo with only count = 3
                            // writes the ints 0,0,0,0,0,0,3,0. Reading takes the six zeros as null
                            // flags, 3 as count, and the last zero as a null option.
                            return AddInfo(
                                date = if (parcel.readInt() == 0) null else AddInfoDetailBean.CREATOR.createFromParcel(parcel),
                                customerInfo = if (parcel.readInt() == 0) null else AddInfoDetailBean.CREATOR.createFromParcel(parcel),
                                location = if (parcel.readInt() == 0) null else AddInfoDetailBean.CREATOR.createFromParcel(parcel),
                                exchangeInfo = if (parcel.readInt() == 0) null else AddInfoDetailBean.CREATOR.createFromParcel(parcel),
                                refund = if (parcel.readInt() == 0) null else BankBean.CREATOR.createFromParcel(parcel),
                                extra = if (parcel.readInt() == 0) null else RefundBean.CREATOR.createFromParcel(parcel),
                                count = parcel.readInt(),
                                option = if (parcel.readInt() == 0) null else OrderRequestCancelData.DataBean.CancelBean.DeliveryBean.CREATOR.createFromParcel(parcel)
                            )
                        }

                        // Parcel calls this to allocate typed arrays; every slot starts as null
                        // and is filled later by createFromParcel.
                        override fun newArray(size: Int): Array<AddInfo?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DeliveryDetailData> = object : Parcelable.Creator<DeliveryDetailData> {
                    override fun createFromParcel(parcel: Parcel): DeliveryDetailData? {
                        return null
                    }

                    override fun newArray(size: Int): Array<DeliveryDetailData?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

}
