package app.model.response

import app.model.response.DeliveryDetailData.DataBean.DeliveryCount
import seller.SellerEntity

/**
 * The order detail page's header view of an order (DeliveryDetailData.order, OrderDetailBean.order):
 * its number, the state of its first ordered line, when it was ordered, its stores and its
 * delivery type, all read from the answer's data.
 */
class DeliveryDetailOrder(
    val orderNumber: String?,
    val orderedAt: Long,
    private val normal: DeliveryCount?,
    val deliveryType: String,
    /** The order's amounts and recipient (the payment and shipping sections); null for the list's shape. */
    val detail: OrderDetailBean.DeliveryStatus? = null,
) {

    constructor(data: DeliveryDetailData.DataBean) :
        this(data.code, data.created_time, data.normal, data.deliveryType)

    constructor(data: OrderDetailBean.DeliveryStatus) :
        this(data.code, data.created_time, data.normal, data.deliveryType, data)

    class Status(val label: String?)

    class SellerGroup(val sellers: List<SellerEntity>)

    val status: Status?
        get() = normal?.data?.firstOrNull()?.order_details?.firstOrNull()?.let { Status(it.statusName) }

    val sellerGroup: SellerGroup get() = SellerGroup(normal?.data ?: listOf())
}
