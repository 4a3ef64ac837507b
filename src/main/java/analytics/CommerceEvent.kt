package analytics

import app.tracking.UserTracker
import com.braze.models.outgoing.BrazeProperties
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The product page's commerce events for Braze: the store and the categories of a product put in
 * the cart or bought at once, each sent as a custom event with the name as its property.
 */
sealed class CommerceEvent(val eventName: String, val key: String, val value: String?) : KoinComponent {

    fun send() {
        val properties = BrazeProperties().apply { value?.let { addProperty(key, it) } }
        get<UserTracker>().brazeTracker().sendEventWithProperties(eventName, properties)
    }

    sealed class Product(eventName: String, key: String, value: String?) : CommerceEvent(eventName, key, value) {
        class AddCartStore(name: String?) : Product("장바구니 담기", "스토어명", name)
        class AddCartCategory1(name: String?) : Product("장바구니 담기", "1차카테고리", name)
        class AddCartCategory2(name: String?) : Product("장바구니 담기", "2차카테고리", name)
        class BuyNowStore(name: String?) : Product("바로 구매하기", "스토어명", name)
        class BuyNowCategory1(name: String?) : Product("바로 구매하기", "1차카테고리", name)
        class BuyNowCategory2(name: String?) : Product("바로 구매하기", "2차카테고리", name)
    }
}
