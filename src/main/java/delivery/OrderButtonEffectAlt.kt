/*
 * Repeats the order button cases of DeliveryOrderEffect as a ViewEvent hierarchy, so the same
 * actions can be sent as view events. OrderButtonBase lets a handler match every button case in
 * one branch.
 */
package delivery

import app.model.response.DeliveryListData
import app.model.response.OrderDetailBean
import core.base.ViewEvent
import seller.SellerEntity

sealed class OrderButtonEffectAlt : ViewEvent {
    sealed class OrderButtonBase : OrderButtonEffectAlt() {
        /**
         * The product data field here is named orderDetailsEntity, where the effect version uses
         * orderDetailData.
         */
        data class OrderButton(
            val buttonType: OrderButtonType,
            val isPartnerSeller: Boolean,
            val deliveryData: DeliveryListData.DataEntity,
            val sellerEntity: SellerEntity,
            val orderDetailsEntity: OrderDetailBean.DeliveryStatus.DeliveryProductData,
        ) : OrderButtonBase()

        data class OrderCancelButton(val deliveryData: DeliveryListData.DataEntity) :
            OrderButtonBase()

        data class Product(
            val isPartnerSeller: Boolean,
            val orderDetailsEntity: OrderDetailBean.DeliveryStatus.DeliveryProductData,
        ) : OrderButtonBase()
    }
}
