package tracking

import analytics2.FilterOption
import analytics2.TrackingEvent
import app.model.response.CartListData.CartListDataBean.CartSellerBean

/** The cart's events; `properties[key] = value` writes into the payload. */
sealed class TrackEvent(eventName: String) : TrackingEvent(eventName) {
    inner class Properties {
        operator fun set(key: String, value: Any?) {
            payload.put(key, value)
        }
    }

    val properties = Properties()

    sealed class Cart(eventName: String) : TrackEvent(eventName) {
        object ViewCart : Cart("장바구니_페이지뷰")
    }
}

/** The member's own actions in the cart. */
sealed class UserEvent(eventName: String) : TrackingEvent(eventName) {
    sealed class Cart(eventName: String) : UserEvent(eventName) {
        sealed class Page(eventName: String) : Cart(eventName) {
            class Visit(selectedCount: Int) : Page("장바구니_방문") {
                init {
                    payload.put("장바구니상품수", selectedCount)
                }
            }
        }
    }
}

/**
 * What the cart could become: the ids of its lines on sale or not, of the lines that hold coupons
 * (on sale or not), of the lines not for sale and of the unchecked ones, and the lines' own discount.
 */
object CartEventProperties {
    private class Ids(key: String, ids: List<String>) : FilterOption<List<String>>(key, ArrayList(ids))

    private fun List<CartSellerBean>.lines() = flatMap { it.products }

    private fun List<CartSellerBean>.ids(key: String, test: (CartSellerBean.CartItem) -> Boolean): FilterOption<*> =
        Ids(key, lines().filter(test).map { it.productId.orEmpty() })

    fun potentialProductWithStock(list: List<CartSellerBean>) = list.ids("재고있는상품목록") { it.saleStatus == 1 }

    fun potentialProductWithNoStock(list: List<CartSellerBean>) = list.ids("재고없는상품목록") { it.saleStatus == 2 }

    fun potentialCouponWithStock(list: List<CartSellerBean>) =
        list.ids("쿠폰있는재고상품목록") { it.saleStatus == 1 && it.coupons.isNotEmpty() }

    fun potentialCouponWithNoStock(list: List<CartSellerBean>) =
        list.ids("쿠폰있는품절상품목록") { it.saleStatus == 2 && it.coupons.isNotEmpty() }

    fun potentialNoAvailableProduct(list: List<CartSellerBean>) =
        list.ids("구매불가상품목록") { it.saleStatus == 3 || it.isExcluded || it.isHidden }

    fun potentialNoIncludedProduct(list: List<CartSellerBean>) = list.ids("미선택상품목록") { !it.isChecked }

    fun potentialDiscount(list: List<CartSellerBean>): FilterOption<*> =
        Ids("상품할인금액목록", list.lines().map { (it.discount * it.quantity).toString() })
}
