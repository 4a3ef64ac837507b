package analytics

import analytics2.TrackingEvent
import org.json.JSONArray

/**
 * The cart page's view report: its lines' names, ids, vendor item ids, counts and prices, and the
 * order total, sent once as the page's event.
 */
class CartPageTracker(private val page: PageTrackerType) {
    val productName = ArrayList<String>()
    val productIdx = ArrayList<String>()
    private val vendorItemIds = ArrayList<String>()
    val orderCount = ArrayList<Int>()
    val orderPrice = ArrayList<Int>()
    val totalProductValue = ArrayList<Int>()
    var totalOrderPrice = 0

    fun addVendorItemId(id: String) {
        vendorItemIds.add(id)
    }

    fun send() {
        TrackingEvent.CustomEvent(page.description ?: "").apply {
            payload.put("상품명", JSONArray(productName))
            payload.put("상품번호", JSONArray(productIdx))
            payload.put("벤더아이템번호", JSONArray(vendorItemIds))
            payload.put("상품개수", JSONArray(orderCount))
            payload.put("주문금액", JSONArray(orderPrice))
            payload.put("상품총주문금액", JSONArray(totalProductValue))
            payload.put("총주문금액", totalOrderPrice)
        }.send()
    }

    companion object {
        @JvmStatic
        fun addValue(list: ArrayList<Int>, value: Int) {
            list.add(value)
        }
    }
}
