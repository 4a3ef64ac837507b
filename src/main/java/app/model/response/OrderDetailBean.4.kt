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

                @JvmField
                val CREATOR: Parcelable.Creator<DeliveryProductData> = OrderBeanCreator()
            }

            /**
             * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
             * reordering a field must change both places together, or every later field is read
             * from the wrong bytes.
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
                // writeParcelable records the concrete class name with the content, and the
                // constructor reads it back using the declared type's class loader.
                parcel.writeParcelable(product, flags)
                parcel.writeParcelable(delivery, flags)
                parcel.writeString(orderDate)
                parcel.writeString(invoiceNo)
                parcel.writeString(createdTime)
                parcel.writeParcelable(addInfo, flags)
                parcel.writeParcelable(extraCode, flags)
                parcel.writeParcelable(brandInfo, flags)
                // writeValue tags the value with its type, so a null isGift comes back as null,
                // not false. The reader's as? cast also turns any non-Boolean value into null.
                parcel.writeValue(isGift)
            }

            /**
             * 0 means the parcel holds no file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            class OrderBeanCreator : Parcelable.Creator<DeliveryProductData> {
                override fun createFromParcel(parcel: Parcel): DeliveryProductData {
                    return DeliveryProductData(parcel)
                }

                /**
                 * The slots start as null and are filled by the caller.
                 */
                override fun newArray(size: Int): Array<DeliveryProductData?> {
                    return arrayOfNulls(size)
                }
            }

            // 배송 정보
            @Serializable
            @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.DeliveryDetailData.DataBean.OrderDetailsBean.DeliveryBean")
            data class DeliveryBean(
                    @SerialName("id")
                    val deliveryId: String? = null,
                    // 운송장 번호
                    @SerialName("invoice_no")
                    val invoiceNo: String? = null,
                    // 날짜
                    @SerialName("date")
                    val date: String? = null,
                    // 배송 완료 날짜
                    @SerialName("complete_date")
                    val completeDate: String? = null,
                    // 배송 상태
                    @SerialName("state")
                    val state: String? = null,
                    // 배송 상태 이름
                    @SerialName("state_name")
                    val stateName: String? = null,
                    // 택배사 코드
                    @SerialName("home_delivery_code")
                    val homeDeliveryCode: String? = null,
                    // 택배사 이름
                    @SerialName("home_delivery_name")
                    val homeDeliveryName: String? = null,
                    // 배송 조회 URL
                    @SerialName("home_delivery_tracking_url")
                    val homeDeliveryTrackingUrl: String? = null,
                    // 배송 조회 알림
                    @SerialName("home_delivery_tracking_alert")
                    val homeDeliveryTrackingAlert: HomeDeliveryTrackingAlert? = null
            ) : Parcelable {

                companion object Companion {

                    @JvmField
                    val CREATOR: Parcelable.Creator<DeliveryBean> = DeliveryBeanCreator()
                }

                /**
                 * Prints the JSON key names rather than the Kotlin property names.
                 */
                override fun toString(): String {
                    return "DeliveryBean(id=$deliveryId, invoice_no=$invoiceNo, date=$date, complete_date=$completeDate" +
                            ", state=$state, state_name=$stateName, home_delivery_code=$homeDeliveryCode" +
                            ", home_delivery_name=$homeDeliveryName, home_delivery_tracking_url=$homeDeliveryTrackingUrl" +
                            ", home_delivery_tracking_alert=$homeDeliveryTrackingAlert)"
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(deliveryId)
                    parcel.writeString(invoiceNo)
                    parcel.writeString(date)
                    parcel.writeString(completeDate)
                    parcel.writeString(state)
                    parcel.writeString(stateName)
                    parcel.writeString(homeDeliveryCode)
                    parcel.writeString(homeDeliveryName)
                    parcel.writeString(homeDeliveryTrackingUrl)
                    // a leading 0 marks a missing alert, 1 is followed by its content
                    if (homeDeliveryTrackingAlert == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        // The alert is written inline without its class name, so the reader must
                        // call HomeDeliveryTrackingAlert.CREATOR directly. Using readParcelable
                        // there would misread the stream.
                        homeDeliveryTrackingAlert.writeToParcel(parcel, flags)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                class DeliveryBeanCreator : Parcelable.Creator<DeliveryBean> {
                    override fun createFromParcel(parcel: Parcel): DeliveryBean {
                        // Takes the arguments in writeToParcel's order. The alert's presence
                        // marker is read last, just before the alert's own fields.
                        return DeliveryBean(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else HomeDeliveryTrackingAlert.CREATOR.createFromParcel(parcel))
                    }

                    override fun newArray(size: Int): Array<DeliveryBean?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * The class serial name is fixed to this string, so renaming or moving the Kotlin
             * class does not change the name used when the type is encoded polymorphically. When
             * is_delay is absent from the JSON, the default false applies; parceling still keeps a
             * null.
             */
            @Serializable
            @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.DeliveryDetailData.DataBean.OrderDetailsBean.HomeDeliveryTrackingAlert")
            data class HomeDeliveryTrackingAlert(
                    // 제목
                    @SerialName("title")
                    val title: String? = null,
                    // 배송 지연 여부
                    @SerialName("is_delay")
                    val isDelay: Boolean? = false
            ): Parcelable{
                companion object Companion {

                    @JvmField
                    val CREATOR: Parcelable.Creator<HomeDeliveryTrackingAlert> = HomeDeliveryTrackingAlertCreator()
                }

                override fun toString(): String {
                    return "HomeDeliveryTrackingAlert(title=$title, is_delay=$isDelay)"
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(title)
                    // a leading 0 marks a missing flag, 1 is followed by its value
                    if (isDelay == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (isDelay) 1 else 0)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                class HomeDeliveryTrackingAlertCreator : Parcelable.Creator<HomeDeliveryTrackingAlert> {
                    override fun createFromParcel(parcel: Parcel): HomeDeliveryTrackingAlert {
                        // Mirrors writeToParcel. A first int of 0 gives null; otherwise a second
                        // int sets the flag. For example, true is stored as 1,1, false as 1,0 and
                        // null as 0.
                        return HomeDeliveryTrackingAlert(
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else parcel.readInt() != 0)
                    }

                    override fun newArray(size: Int): Array<HomeDeliveryTrackingAlert?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
