package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.SellerEntity

@Serializable
class DeliveryDetailData(
    @SerialName("data")
    val data: DataBean,
    private val header: ErrorDetail
) : BaseResponse() {

    /**
     * code, ratio and rank use their property names as JSON keys. Fields without defaults must be
     * present, or decoding fails.
     */
    @Serializable
    class DataBean(
        /**
         * 배송상태
         */

        val code: String,
        /**
         * 총 예상 결제금액
         */
        @SerialName("total_product_price")
        val totalProductPrice: Int,

        @SerialName("saving_point")
        val savingPoint: Int,

        @SerialName("discount_product_coupon_price")
        val discountProductCouponPrice: Int,


        /**
         * 수령자 정보
         */
        @SerialName("shipping_address")
        val shippingAddress: RecipientInfo,

        /**
         * 일반 주문 상세
         */
        @SerialName("normal")
        val normal: Wrapper,


        val ratio: Double,


        val rank: Int,

        ) {

        /**
         * 주문 목록 저장할 클래스로서 sellers 와 info 가 존재
         */
        @Serializable
        @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.DeliveryDetailData.DataBean.Wrapper")
        class Wrapper(
            /**
             * 현재 주문 건의 판매자 별 진열(display) 및 상품 정보
             */

            val sellers: List<SellerEntity> = emptyList(),

            val info: InfoBean? = null
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Wrapper> = WrapperCreator()
            }

            @Serializable
            @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.DeliveryDetailData.DataBean.Wrapper.InfoBean")
            class InfoBean(
                @SerialName("delivery_type") val deliveryType: String? = null,
                @SerialName("arrival_expected_text") val arrivalExpectedText: String? = null,
                var isDeliveryComplete: Boolean? = false
            ) : Parcelable {
                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<InfoBean> = InfoBeanCreator()
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is InfoBean) return false

                    if (deliveryType != other.deliveryType) return false
                    if (arrivalExpectedText != other.arrivalExpectedText) return false
                    if (isDeliveryComplete != other.isDeliveryComplete) return false

                    return true
                }

                /**
                 * A null field hashes to 0, so InfoBean() with both strings null and
                 * isDeliveryComplete false gives 1237, the JVM hash of false. isDeliveryComplete
                 * is a var, so the hash follows its current value.
                 */
                override fun hashCode(): Int {
                    var result = deliveryType.hashCode()
                    result = 31 * result + arrivalExpectedText.hashCode()
                    result = 31 * result + isDeliveryComplete.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "InfoBean(delivery_type=$deliveryType, arrival_expected_text=$arrivalExpectedText, isDeliveryComplete=$isDeliveryComplete)"
                }

                override fun writeToParcel(parcel: Parcel, p1: Int) {
                    parcel.writeString(deliveryType)
                    parcel.writeString(arrivalExpectedText)
                    // null is written as 0; otherwise 1 followed by the value
                    parcel.writeInt(isDeliveryComplete?.let { parcel.writeInt(1); if (it) 1 else 0 } ?: 0)
                }

                class InfoBeanCreator : Parcelable.Creator<InfoBean> {
                    /**
                     * Reads must follow writeToParcel's order exactly: both strings, then the
                     * presence flag, then the boolean only when the flag is nonzero.
                     */
                    override fun createFromParcel(parcel: Parcel): InfoBean {
                        return InfoBean(
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                parcel.readInt() != 0
                            }
                        )
                    }

                    override fun newArray(size: Int): Array<InfoBean?> {
                        return arrayOfNulls<InfoBean>(size)
                    }
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Wrapper) return false

                if (sellers != other.sellers) return false
                if (info != other.info) return false

                return true
            }

            override fun hashCode(): Int {
                var result = sellers.hashCode()
                result = 31 * result + info.hashCode()
                return result
            }

            override fun toString(): String {
                return "Wrapper(sellers=$sellers, info=$info)"
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, p1: Int) {
                // Sellers are written in list order with SellerEntity's own writeToParcel, and
                // must match what SellerEntity.CREATOR reads.
                fun Iterator<SellerEntity>.str() {
                    while (hasNext()) {
                        next().writeToParcel(parcel, p1)
                    }
                }
                // The count goes first so the reader knows how many sellers to read back.
                parcel.writeInt(sellers.size)
                sellers.iterator().str()
                // Presence flag: 1 followed by the InfoBean, or 0 alone for null.
                if (info != null) {
                    parcel.writeInt(1)
                    info.writeToParcel(parcel, p1)
                } else {
                    parcel.writeInt(0)
                }
            }

            class WrapperCreator : Parcelable.Creator<Wrapper> {
                override fun createFromParcel(parcel: Parcel): Wrapper {
                    // A count of 0 gives an empty list; a negative count makes the ArrayList
                    // constructor throw.
                    val size = parcel.readInt()
                    return Wrapper(
                        ArrayList<SellerEntity>(size).apply {
                            var toInt = 0
                            while (toInt != size) {
                                add(SellerEntity.CREATOR.createFromParcel(parcel))
                                toInt++
                            }
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            InfoBean.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int): Array<Wrapper?> {
                    return arrayOfNulls<Wrapper>(size)
                }
            }
        }
    }

    /**
     * Returns the header decoded from the "header" key.
     */
    override fun getHeader(): ErrorDetail? {
        return header
    }
}
