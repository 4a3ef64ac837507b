package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

/**
 * data and meta have no defaults, so with default Json settings both keys must be present in the
 * response or decoding fails.
 */
@Serializable
data class DeliveryDetailData (
    val data: DataBean, // 배송정보
    val meta: ErrorDetail?
) : BaseResponse() {

    @Serializable
    data class DataBean (
        val id: String? = null, // 주문 아이디
        val code: String? = null, // 주문 코드
        val total_product_price: Int = 0,
        val total_delivery_price: Int = 0,
        val discount_point: Int = 0,
        val settlement_price: Int = 0,
        val saving_point: Int = 0,
        val discount_coupon_price: Int = 0,
        val discount_product_coupon_price: Int = 0,
        val settlement: PaymentMethod? = null,
        val orderer: OrdererBean? = null,
        val shipping_address: RecipientInfo? = null,
        val created_time: Long = 0, // 주문 일시
        val today: DeliveryCount = DeliveryCount(0), // 오늘 카운트
        val normal: DeliveryCount = DeliveryCount(0), // 일반 카운트
        val total_product_price_exclude_vat: Double = 0.0,
        val total_delivery_price_vat: Int = 0,
        val settlement_price_exclude_vat: Double = 0.0,
        val seller_discount_price: Int = 0,
        val seller_discount_price_exclude_vat: Int = 0,
        val deliveryType: String = "",
        val vatRate: Int = 10,

        val cancel_product_price: Double = 0.0,
        val cancel_product_price_vat: Int = 0,
        val cancel_product_price_exclude_vat: Double = 0.0,
        val cancel_delivery_price: Double = 0.0,
        val cancel_delivery_price_vat: Int = 0,
        val cancel_delivery_price_exclude_vat: Int = 0,
        val subtotal_exclude_point_vat: Int = 0
    )
}
