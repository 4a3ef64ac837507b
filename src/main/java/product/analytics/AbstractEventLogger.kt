/*
 * Base for analytics loggers: subclasses fill one shared payload JSONObject through helpers that
 * skip absent values, while the tracker and database component come lazily from Koin and resolve
 * only on first .value.
 */
package product.analytics

import app.dao.DatabaseComponent
import app.tracking.PageInfo
import app.tracking.UserTracker
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class AbstractEventLogger : KoinComponent {
    val analyticsTracker: Lazy<UserTracker> = inject<UserTracker>()
    val logger: Lazy<DatabaseComponent> = inject<DatabaseComponent>()
    val payload = JSONObject()
    var screen: PageInfo? = null

    companion object {
        @JvmStatic
        fun screenTitle(page: PageInfo?): String {
            // Six pages get fixed titles and BlankPage03 prefixes its own title with a category
            // path; any other page, or null, gives its breadcrumb or an empty string.
            return when {
                page == PageInfo.OrderDeliveryTracking -> "MY > 주문/배송조회"
                page == PageInfo.EventDetail -> "이벤트 상세"
                page == PageInfo.PlanDetail -> "기획전 상세"
                page == PageInfo.StoreDetail -> "스토어 상세"
                page == PageInfo.WishStore -> "찜 > 찜한 스토어"
                page == PageInfo.WishProduct -> "찜 > 찜한 상품"
                page == PageInfo.ProductDetail -> "상품정보 상세"
                page == PageInfo.BlankPage03 ->
                    "카테고리 > " + page.title
                else -> page?.breadcrumb ?: ""
            }
        }
    }

    fun putOptionalInt(key: String, value: Int?) {
        if (value != null) {
            payload.put(key, value)
        }
    }

    /**
     * Null and empty strings are skipped, so any earlier value already stored under key is kept.
     */
    fun putNonEmpty(key: String, value: String?) {
        if (value != null && value.isNotEmpty()) {
            payload.put(key, value)
        }
    }

    /**
     * An empty list leaves the key unset; otherwise elements are copied into a new JSONArray in
     * order.
     */
    fun putList(key: String, list: ArrayList<*>) {
        if (list.isEmpty()) {
            return
        }
        val array = JSONArray()
        for (obj in list) {
            array.put(obj)
        }
        payload.put(key, array)
    }
}
