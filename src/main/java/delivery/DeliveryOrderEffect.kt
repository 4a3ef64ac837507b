/*
 * Defines the closed set of one-shot effects the delivery order flow can emit: analytics tracking,
 * order refresh, error dialogs, order button actions, and page or dialog requests. Nesting related
 * cases under sealed classes lets a handler match a whole category, such as any DialogEffect, in
 * one exhaustive when branch.
 */
package delivery

import android.os.Bundle
import app.model.response.DeliveryListData
import app.model.response.OrderDetailBean
import core.base.DeliveryEffectMarker
import seller.SellerEntity

sealed class DeliveryOrderEffect : DeliveryEffectMarker {
    /**
     * Every field has a default, so callers set only what the tracked event needs; both coupon
     * prices default to 0.
     */
    data class SendAmplitudeTracker(
        val deliveryListData: DeliveryListData? = null,
        val orderRequestCancelData: Any? = null,
        val reason: String? = null,
        val trackerType: Any? = null,
        val cartCouponPrice: Int = 0,
        val productCouponPrice: Int = 0,
    ) : DeliveryOrderEffect()

    /**
     * Either refetch one order or do nothing, and GetUpdatedOrderById accepts a null deliveryId.
     */
    sealed class OrderUpdateEffect : DeliveryOrderEffect() {
        data class GetUpdatedOrderById(val deliveryId: String?) : OrderUpdateEffect()
        object NoOpUpdate : OrderUpdateEffect()
    }

    data class ShowErrorDialog(val title: String?, val content: String?) : DeliveryOrderEffect()

    /**
     * Button actions for a delivery entry; OrderButton needs non-null delivery, seller and product
     * data, while OrderCancelButton needs only the delivery.
     */
    sealed class OrderButtonEffect : DeliveryOrderEffect() {
        data class OrderButton(
            val buttonType: OrderButtonType,
            val isPartnerSeller: Boolean,
            val deliveryData: DeliveryListData.DataEntity,
            val sellerEntity: SellerEntity,
            val orderDetailData: OrderDetailBean.DeliveryStatus.DeliveryProductData,
        ) : OrderButtonEffect()

        data class OrderCancelButton(val deliveryData: DeliveryListData.DataEntity) :
            OrderButtonEffect()

        data class Product(
            val isPartnerSeller: Boolean,
            val orderDetailsEntity: OrderDetailBean.DeliveryStatus.DeliveryProductData,
        ) : OrderButtonEffect()
    }

    sealed class DialogEffect : DeliveryOrderEffect() {
        /**
         * All three inputs are nullable here, unlike OrderButton, where the same data is required.
         */
        data class OrderCancelPage(
            val deliveryData: DeliveryListData.DataEntity?,
            val sellerEntity: SellerEntity?,
            val orderDetailsEntity: OrderDetailBean.DeliveryStatus.DeliveryProductData?,
        ) : DialogEffect()

        /**
         * Every field except isPartnerSeller is nullable and has no default, so each one must be
         * passed explicitly.
         */
        data class PageReviewWrite(
            val productId: String?,
            val productParentId: String?,
            val optionName: String?,
            val sellerId: String?,
            val thumbnailUrl: String?,
            val productName: String?,
            val sellerGroupId: String?,
            val sellerTypeName: String?,
            val sellerTypeId: String?,
            val isPartnerSeller: Boolean,
            val shippingType: String?,
            val orderCode: String?,
            val orderDetailNo: String?,
        ) : DialogEffect()

        /**
         * contentTop falls back to a fixed notice about cancelling once delivery preparation
         * starts, and fragmentResultListener has no default, so callers must pass it, even as
         * null.
         */
        data class DeliveryWarningDialog(
            val contentTop: String? = "배송준비가 시작되면, 영업일 기준 3일 이내에는 주문을 취소할 수 없어요.",
            val contentSubText: String? = null,
            val fragmentResultListener: ((Bundle) -> Unit)?,
        ) : DialogEffect()
    }
}
