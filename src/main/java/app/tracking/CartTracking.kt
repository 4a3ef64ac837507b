package app.tracking

import analytics2.FilterOption
import analytics2.TrackingEvent
import app.model.response.CartListData.CartListDataBean.CartSellerBean.CartItem
import com.airbnb.epoxy.n

// The cart's event properties over its lines (the selected ones, the sold-out ones).

class CategoryNames(names: ArrayList<String>) : FilterOption<List<String>>("카테고리목록", names)

class ImageUrls(urls: ArrayList<String>) : FilterOption<List<String>>("상품이미지목록", urls)

class GroupCodes(codes: ArrayList<String>) : FilterOption<List<String>>("상품그룹목록", codes)

fun List<CartItem>.toProductIds() = FilterOption.Product.ProductNumbers(ArrayList(map { it.productId.orEmpty() }))

fun List<CartItem>.toTitles() = FilterOption.ProductLabel.ProductNames(ArrayList(map { it.name.orEmpty() }))

fun List<CartItem>.toNames() = toTitles()

fun List<CartItem>.toCategories() =
    CategoryNames(ArrayList(map { line -> line.categories.joinToString(">") { it.name.orEmpty() } }))

fun List<CartItem>.toUrls() = ImageUrls(ArrayList(map { it.imageUrl.orEmpty() }))

fun List<CartItem>.toQuantities() = FilterOption.Product.ProductQuantities(ArrayList(map { it.quantity.toString() }))

fun toTags(items: List<CartItem>) = GroupCodes(ArrayList(items.map { it.groupCode.orEmpty() }))

/** What the cart did to its lines, as an event name. */
enum class LogEvent(val eventName: String) {
    CartSelectedDelete("장바구니_선택상품_삭제"),
    CartProductDelete("장바구니_상품_삭제"),
}

/** An action of the cart over lines: built into a tracking event with the lines' ids and quantities. */
sealed class ActionLog {
    abstract fun build(): TrackingEvent

    class ListAction(private val items: List<CartItem>, private val event: LogEvent) : ActionLog() {
        override fun build(): TrackingEvent = TrackingEvent.CustomEvent(event.eventName).apply {
            n(items.toProductIds())
            n(items.toQuantities())
            payload.put("상품수", items.size)
        }
    }
}
