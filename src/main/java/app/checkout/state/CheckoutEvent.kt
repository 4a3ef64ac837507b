/*
 * Defines the closed set of checkout events as a sealed hierarchy under core.base.ViewEvent,
 * grouped into view toggles and selections, delivery changes, contact text input, and focus or
 * scroll requests. Every branch is sealed, so a when over CheckoutEvent or over any branch can be
 * exhaustive without an else. Most leaves are data classes, so events with equal payloads compare
 * equal. The two payload-free focus classes override equality by hand instead.
 */
package app.checkout.state

import app.model.response.OrderTemporaryData
import androidx.compose.ui.text.input.TextFieldValue
import app.privacy.ui.PrivacyAgreeType
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable
import order.coupon.OrderCouponData

sealed class CheckoutEvent : core.base.ViewEvent {
    /**
     * Groups UI actions on the checkout screen; EmptyViewEvent is its only payload-free member.
     */
    sealed class ViewEvent : CheckoutEvent() {
        data class PaymentType(val paymentType: OrderTemporaryData.DataEntity.PayType) : ViewEvent()

        data class AgreePrivacy(
            val type: PrivacyAgreeType,
            val isChecked: Boolean
        ) : ViewEvent()

        data class OrdererInfoExpanded(val isViewExpand: Boolean) : ViewEvent()
        data class TotalPriceViewExpanded(val isViewExpand: Boolean) : ViewEvent()
        data class ChangeSelectCoupon(val selectedCouponsData: OrderCouponData) : ViewEvent()
        data class UseAllPoint(val isUse: Boolean) : ViewEvent()
        data class ApplyPersonalCode(val isApply: Boolean) : ViewEvent()
        data class GotoApplyPersonalCode(val isApply: Boolean) : ViewEvent()
        data class GotoApplyDetailPersonalCode(val isApply: Boolean, val isAgreeVisibility: Boolean) : ViewEvent()
        data class GotoPrivacyTerm(val type: PrivacyAgreeType) : ViewEvent()
        object EmptyViewEvent : ViewEvent() {}

    }

    sealed class DeliveryEvent : CheckoutEvent() {
        data class ChangeDeliverInfo(val deliveryAddressesData: DeliveryAddressesDataTable) : DeliveryEvent()
        data class ChangeDeliveryRequest(val shipAddressBean: OrderTemporaryData.DataEntity.ShipAddressBean) : DeliveryEvent()
    }

    sealed class ContactEvent : CheckoutEvent() {
        /**
         * Each contact event passes the whole TextFieldValue, so the cursor selection and
         * composition travel with the text.
         */
        data class Name(val name: TextFieldValue) : ContactEvent()
        data class PhoneNumber(val phoneNumber: TextFieldValue) : ContactEvent()
        data class Email(val email: TextFieldValue): ContactEvent()
        data class PersonalCode(val personalCode: TextFieldValue): ContactEvent()
        data class Point(val point: TextFieldValue): ContactEvent()

    }

    sealed class FocusEvent : CheckoutEvent() {
        data class FreeFocus(val stringName: String) : FocusEvent()

        // Any two instances are equal; the warning type is never set.
        class WarningFocus() : FocusEvent() {
            override fun equals(other: Any?): Boolean = this === other || other is WarningFocus
            override fun hashCode(): Int = WarningFocus::class.hashCode()
            /**
             * Reports warningType as null, though the class holds no such field.
             */
            override fun toString(): String = "WarningFocus(warningType=null)"
        }

        // Any two instances are equal; the item key is never set.
        class ScrollToKey() : FocusEvent() {
            override fun equals(other: Any?): Boolean = this === other || other is ScrollToKey
            override fun hashCode(): Int = ScrollToKey::class.hashCode()
            override fun toString(): String = "ScrollToKey(itemKey=null)"
        }

        data class WarningMessageFocus(
            val errorCode: Int,
            val message: String
        ) : FocusEvent() {
            /**
             * This property is declared in the body, so equals, hashCode, toString and copy leave
             * it out; two events differ only by errorCode and message.
             */
            val warningType = 5
        }
    }

    /**
     * A payload-free singleton separate from ViewEvent.EmptyViewEvent; it sits directly under
     * CheckoutEvent, so it matches none of the grouped branches.
     */
    object NoneEvent : CheckoutEvent()
}
