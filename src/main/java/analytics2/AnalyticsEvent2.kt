package analytics2

import analytics.BrazeEventHandler
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Braze 로 전송되는 사용자 속성과 이벤트
 *
 * key is the Braze custom attribute or event name; params are the event's properties.
 */
sealed class AnalyticsEvent2(val key: String) : KoinComponent {
    val params = JSONObject()

    /**
     * Hands the event to the Braze handler, which sends it on its own coroutine.
     */
    fun send() {
        get<BrazeEventHandler>().sendEvent(this)
    }

    sealed class PurchaseEvent(key: String) : AnalyticsEvent2(key) {
        /** One more completed share. */
        object IncrementAttributeEvent : PurchaseEvent("공유하기 횟수")
    }

    /** Adds value to the custom attribute array under key. */
    sealed class ArrayInsertEvent(key: String, val value: String?) : AnalyticsEvent2(key) {
        class ProductInsert(productId: String?) : ArrayInsertEvent("찜한 상품번호", productId)
        class StoreInsert(storeName: String?) : ArrayInsertEvent("찜한 스토어명", storeName)
    }

    /** Removes value from the custom attribute array under key. */
    sealed class ArrayRemoveEvent(key: String, val value: String?) : AnalyticsEvent2(key) {
        class ProductRemove(productId: String?) : ArrayRemoveEvent("찜한 상품번호", productId)
        class StoreRemove(storeName: String?) : ArrayRemoveEvent("찜한 스토어명", storeName)
    }

    sealed class Attribute(key: String) : AnalyticsEvent2(key) {
        sealed class BooleanEvent(key: String, val value: Boolean) : Attribute(key) {
            class MarketingAll(value: Boolean) : BooleanEvent("마케팅 수신 동의 여부", value)
            class MarketingAppPush(value: Boolean) : BooleanEvent("푸시알림 수신 여부", value)
            class MarketingSms(value: Boolean) : BooleanEvent("SMS 알림 수신 여부", value)
            class MarketingEmail(value: Boolean) : BooleanEvent("이메일 알림 수신 여부", value)
            class NotificationEnabled(value: Boolean) : BooleanEvent("OS 푸시 허용 여부", value)
        }

        /** value is in epoch milliseconds. */
        sealed class DateEvent(key: String, val value: Long?) : Attribute(key) {
            class MarketingUpdated(value: Long?) : DateEvent("푸시 동의여부 변경일시", value)
        }
    }

    sealed class Inquiry(key: String) : AnalyticsEvent2(key) {
        object Registered : Inquiry("Q&A 문의글을 작성하다")
    }

    /** A custom event named by the web page that sends it. */
    class CustomEvent(eventName: String) : AnalyticsEvent2(eventName)
}
