package app.checkout.state

import analytics2.AnalyticsEvent.PurchaseEvent
import analytics2.TrackingEvent.ClickEvent.OrderEvent.OrderCompleteEvent
import analytics2.TrackingEvent.ClickEvent.OrderEvent.OrderDetailCompleteEvent
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import app.model.response.OrderTemporaryData
import app.privacy.ui.PrivacyAgreeType
import core.base.DeliveryEffectMarker

/**
 * Because this class is sealed, a when over it is exhaustive, and every new effect must be handled
 * there.
 */
sealed class CheckoutEffect : DeliveryEffectMarker {
    @Stable
    data class ScrollToKey(val itemKey: String) : CheckoutEffect()

    @Stable
    data class Warning(val warningType: Int) : CheckoutEffect()

    @Stable
    sealed class PopupEffect : CheckoutEffect() {
        /**
         * 서버에서 받은 메세지 띄우는 Effect
         * @param message 서버에서 받은 메세지
         */
        @Stable
        data class Popup(val message: String) : PopupEffect()
    }

    /**
     * The code and message are both required, so an error with an empty message still needs a
     * code.
     */
    @Stable
    data class Error(val errorCode: Int, val errorMessage: String) : CheckoutEffect()

    /**
     * Both payment steps carry checkOutId. On completion, each analytics payload may be null
     * independently.
     */
    @Stable
    sealed class PaymentEffect : CheckoutEffect() {
        /**
         * 결제 요청하는 Effect
         * @param checkOutId 결제 요청할때 필요한 Key
         * @param paymentType 결제 방법
         */
        @Immutable
        data class RequestPaymentActivity(
            val checkOutId: String,
            val paymentType: OrderTemporaryData.DataEntity.PayType
        ) : PaymentEffect()

        /**
         * 결제 요청하 된 후 동작하는 Effect
         * @param checkOutId 결제 요청할때 필요한 Key
         * @param orderCompleteAmplitudeEvent 주문 정보
         * @param orderDetailsCompleteAmplitudeEventList 상품별 주문 정보
         * @param purchaseAppsFlyerEvent AppsFlyer 로 보내기
         */
        @Immutable
        data class PaymentCompleteActivity(
            val checkOutId: String,
            val orderCompleteAmplitudeEvent: OrderCompleteEvent?,
            val orderDetailsCompleteAmplitudeEventList: ArrayList<OrderDetailCompleteEvent>?,
            val purchaseAppsFlyerEvent: PurchaseEvent?
        ) : PaymentEffect()
    }

    @Stable
    sealed class PrivacyTermEffect : CheckoutEffect() {
        /**
         * Only PrivacyTerm carries a type. The dismissed, accepted and rejected objects have no
         * payload, so they do not say which term they answer.
         */
        data class PrivacyTerm(val type: PrivacyAgreeType) : PrivacyTermEffect()
        object PrivacyTermDismissed : PrivacyTermEffect()
        object PrivacyTermAccepted : PrivacyTermEffect()
        object PrivacyTermRejected : PrivacyTermEffect()
    }
}
