// A stand-in server for the app's backends: the state it answers from, loaded from
// shop-data.json and changed in memory by the calls, and the JSON views of its records.
package shop.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser

class ShopState(val data: JsonObject) {

    private var lastId = 1000

    /** The products on sale; an ended one ("is_ended") is still found by its id (likes, orders), in no list. */
    val products get() = data.objs("products").filterNot { it.b("is_ended") }
    val sellers get() = data.objs("sellers")
    val events get() = data.objs("events")
    val coupons get() = data.objs("coupons")
    val members get() = data.objs("members")
    val reviews get() = data.objs("reviews")
    val inquiries get() = data.objs("inquiries")
    val orders get() = data.objs("orders")
    val banners get() = data.objs("banners")
    val landings get() = data.objs("landings")

    init {
        // Times the data gives from now ("start_in", "end_in": seconds) become epoch seconds, so dated items stay current.
        for (item in events + landings) for (key in listOf("start", "end")) item.get("${key}_in")?.let { item.addProperty("${key}_time", now() + it.asLong) }
    }

    fun now(): Long = System.currentTimeMillis() / 1000

    fun nextId(prefix: String): String = "$prefix${++lastId}"

    // region lookups

    fun product(id: String?): JsonObject =
        data.objs("products").firstOrNull { it.s("id") == id } ?: throw Fail(404, 2005, "상품 정보를 확인해주세요.")

    /** The option with this id and the product it belongs to. */
    fun option(id: String?): Pair<JsonObject, JsonObject> {
        for (product in products) product.objs("options").firstOrNull { it.s("id") == id }?.let { return product to it }
        throw Fail(404, 2005, "상품 정보를 확인해주세요.")
    }

    fun seller(id: String?): JsonObject = sellers.firstOrNull { it.s("id") == id } ?: throw Fail(404, 404, "스토어 정보가 없습니다.")
    fun event(id: String?): JsonObject = events.firstOrNull { it.s("id") == id } ?: throw Fail(404, 404, "이벤트 정보가 없습니다.")
    fun coupon(id: String?): JsonObject = coupons.firstOrNull { it.s("id") == id } ?: throw Fail(404, 404, "쿠폰 정보가 없습니다.")

    /** The member the Authorization token names, null for a guest; a token no member holds (bad or expired) answers 401. */
    fun memberOrNull(call: Call): JsonObject? =
        call.token?.let { token -> members.firstOrNull { it.s("token") == token } ?: throw Fail(401, 401, "로그인이 필요합니다.") }

    /** The member the Authorization token names; member-only calls without one answer 401. */
    fun member(call: Call): JsonObject = memberOrNull(call) ?: throw Fail(401, 401, "로그인이 필요합니다.")

    fun categoryIds(id: Int): Set<Int> {
        val root = data.objs("categories").firstOrNull { it.i("id") == id }
        return if (root != null) root.objs("categories").map { it.i("id") }.toSet() + id else setOf(id)
    }

    fun rootCategoryOf(categoryId: Int): JsonObject? =
        data.objs("categories").firstOrNull { root -> root.i("id") == categoryId || root.objs("categories").any { it.i("id") == categoryId } }

    // endregion

    // region products

    fun isSoldOut(product: JsonObject): Boolean =
        product.b("is_sold_out") || product.objs("options").filter { it.s("type") == "1" }.all { it.i("stock") <= 0 }

    fun reviewsOf(productId: String) = reviews.filter { it.s("product_id") == productId }

    /** A product as list items carry it (ProductListData.CouponProduct). */
    fun productItem(product: JsonObject, member: JsonObject?, rank: Int = 0): JsonObject {
        val id = product.s("id")!!
        val price = product.i("price")
        val salePrice = product.i("sale_price")
        val soldOut = isSoldOut(product)
        return obj(
            "id" to id,
            "name" to product.s("name"),
            "price" to price.toString(),
            "sale_price" to salePrice.toString(),
            "sale_percent" to if (price > 0) (price - salePrice) * 100 / price else 0,
            "image_url" to product.s("image_url"),
            "image_thumbnail_url" to product.s("image_url"),
            "category_id" to product.i("category_id").toString(),
            "root_category_no" to rootCategoryOf(product.i("category_id"))?.i("id")?.toString(),
            "seller" to sellerItem(seller(product.s("seller_id")), member),
            "is_sell" to !soldOut,
            "is_sold_out" to soldOut,
            "is_temporary_sold_out" to false,
            "is_bookmark" to (member?.strs("bookmark_product_ids")?.contains(id) ?: false),
            "bookmark_count" to product.i("bookmark_count"),
            "review_count" to reviewsOf(id).size,
            "purchase_count" to product.i("purchase_count"),
            "is_international_shipping" to product.b("is_international_shipping"),
            "tags" to tagsOf(product),
            "created_time" to product.l("created_time"),
            "rank" to rank,
            "cursor" to id,
        )
    }

    fun productItems(list: List<JsonObject>, member: JsonObject?, offset: Int = 0) =
        list.mapIndexed { index, product -> productItem(product, member, offset + index + 1) }

    fun tagsOf(product: JsonObject) =
        product.strs("tag_ids").mapNotNull { tagId -> data.objs("tags").firstOrNull { it.s("id") == tagId } }

    /** An option as the option sheet reads it (OptionListData). */
    fun optionItem(product: JsonObject, option: JsonObject): JsonObject = obj(
        "id" to option.s("id"),
        "parent_id" to product.s("id"),
        "name" to option.s("name"),
        "option_name" to option.s("name"),
        "type" to option.s("type"),
        "is_essential" to (option.s("type") == "1"),
        "price" to option.i("add_price"),
        "add_price" to option.i("add_price"),
        "sale_price" to product.i("sale_price") + option.i("add_price"),
        "stock" to option.i("stock"),
        "min_quantity" to product.i("min_quantity").coerceAtLeast(1),
        "max_quantity" to product.i("max_quantity").takeIf { it > 0 },
        "is_sold_out" to (option.i("stock") <= 0 || product.b("is_sold_out")),
        "option_values" to optionValues(product, option),
    )

    /** The key/value pairs the option sheet groups by: "화이트 / M" under the product's option keys; an added item alone. */
    fun optionValues(product: JsonObject, option: JsonObject) =
        if (option.s("type") == "2") listOf(obj("key" to "추가상품", "value" to option.s("name")))
        else product.strs("option_keys").zip(option.s("name")!!.split(" / ")).map { (key, value) -> obj("key" to key, "value" to value) }

    // endregion

    // region sellers, events, banners

    fun sellerItem(seller: JsonObject, member: JsonObject?, rank: Int = 0): JsonObject {
        val id = seller.s("id")!!
        val own = products.filter { it.s("seller_id") == id }
        val followed = member?.strs("bookmark_seller_ids")?.contains(id) ?: false
        return seller.copy().apply {
            addProperty("is_bookmark", followed)
            addProperty("product_count", own.size)
            addProperty("active_product_count", own.count { !isSoldOut(it) })
            addProperty("rank", rank)
        }
    }

    fun eventItem(event: JsonObject, member: JsonObject?): JsonObject = obj(
        "id" to event.s("id"),
        "title" to event.s("title"),
        "text" to event.s("text"),
        "image_url" to event.s("image_url"),
        "start_time" to event.l("start_time"),
        "end_time" to event.l("end_time"),
        "product_count" to eventProducts(event, null).size,
        "products" to productItems(eventProducts(event, null).take(4), member),
        "seller" to event.s("seller_id")?.let { sellerItem(seller(it), member) },
    )

    /** An edition or time-sale item as the app reads it (LandingEventZoning): one product. */
    fun landingItem(landing: JsonObject, member: JsonObject?): JsonObject = obj(
        "id" to landing.s("id"),
        "title" to landing.s("title"),
        "text" to landing.s("text"),
        "image_url" to landing.s("image_url"),
        "start_time" to landing.l("start_time"),
        "end_time" to landing.l("end_time"),
        "product" to productItem(product(landing.s("product_id")), member),
    )

    fun eventProducts(event: JsonObject, tagId: String?): List<JsonObject> = event.objs("tags")
        .filter { tagId.isNullOrEmpty() || it.s("id") == tagId }
        .flatMap { it.strs("product_ids") }.distinct().map { product(it) }

    fun bannersIn(section: String, type: String? = null) = banners.filter {
        it.s("section") == section && (type == null || type == "all" || it.s("page") == null || it.s("page") == type)
    }

    // endregion

    // region coupons

    /** 1 NORMAL (downloadable), 2 ISSUE (held), 3 USED, 4 TERMINATION (expired). */
    fun couponState(coupon: JsonObject, member: JsonObject?): Int {
        val id = coupon.s("id")
        return when {
            member != null && member.strs("used_coupon_ids").contains(id) -> 3
            coupon.l("validity_end_time") < now() -> 4
            member != null && member.strs("coupon_ids").contains(id) -> 2
            else -> 1
        }
    }

    fun couponItem(coupon: JsonObject, member: JsonObject?): JsonObject {
        val sale = coupon.o("sale") ?: JsonObject()
        val limit = coupon.i("limit_order_price")
        return obj(
            "id" to coupon.s("id"),
            "title" to coupon.s("title"),
            "name" to coupon.s("name"),
            "sale" to sale,
            "state" to couponState(coupon, member),
            "type" to obj("code" to coupon.s("type_code"), "name" to coupon.s("title")),
            "coupon_type" to coupon.s("coupon_type"),
            "coupon_type_name" to coupon.s("title"),
            "validity_end_time" to coupon.l("validity_end_time"),
            "limit_order_price" to limit,
            "is_limit_order_price" to (limit > 0),
            // The card's minimum line; a coupon without one sends none, and the card reads "금액 제한없음".
            "condition_text3" to if (limit > 0) "%,d원 이상 구매 시".format(java.util.Locale.KOREA, limit) else null,
            // T020: the coupon applies to its own products (product_ids), listed by GET coupon/{id}/products.
            "target" to obj("code" to if (coupon.b("is_all_product")) null else "T020"),
            "is_all_product" to coupon.b("is_all_product"),
            "product_ids" to coupon.strs("product_ids"),
            "discount_price" to if (sale.s("type") == "RATE") "${sale.i("value")}%" else sale.i("value").toString(),
        )
    }

    /** What a coupon takes off [price] (a rate coupon rounds up, as the app does). */
    fun couponDiscount(coupon: JsonObject, price: Int): Int {
        if (price < coupon.i("limit_order_price")) return 0
        val sale = coupon.o("sale") ?: return 0
        val off = if (sale.s("type") == "RATE") Math.ceil(price * sale.get("value").asDouble / 100).toInt() else sale.i("value")
        return off.coerceAtMost(price)
    }

    fun couponAppliesTo(coupon: JsonObject, productId: String) =
        coupon.b("is_all_product") || coupon.strs("product_ids").contains(productId)

    /** Coupons the member holds and can still use. */
    fun heldCoupons(member: JsonObject) = member.strs("coupon_ids").map { coupon(it) }.filter { couponState(it, member) == 2 }

    // endregion

    // region members

    fun profile(member: JsonObject): JsonObject = obj(
        "id" to member.s("id"),
        "member_no" to member.s("id"),
        "username" to member.s("username"),
        "name" to member.s("name"),
        "nickname" to member.s("nickname"),
        "email" to member.s("email"),
        "telephone" to member.s("telephone"),
        "image_url" to member.s("image_url"),
        "point" to member.i("point"),
        "is_certification" to member.b("is_certification"),
        "created_time" to member.l("created_time"),
        "push" to member.o("push"),
        "bookmark_product_nos" to member.strs("bookmark_product_ids"),
        "bookmark_seller_nos" to member.strs("bookmark_seller_ids"),
    )

    fun userOf(id: String?): JsonObject? = members.firstOrNull { it.s("id") == id }

    fun addPoint(member: JsonObject, point: Int, text: String) {
        member.addProperty("point", member.i("point") + point)
        member.arr("point_history").add(obj("id" to nextId("ph"), "text" to text, "point" to point, "created_time" to now()))
    }

    // endregion

    companion object {
        fun load(): ShopState {
            val stream = ShopState::class.java.getResourceAsStream("/shop/server/shop-data.json")
                ?: error("shop/server/shop-data.json is not on the class path")
            return ShopState(stream.reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject })
        }
    }
}

/** The items from the query's offset (or after its last-id) up to its limit. */
fun <T> List<T>.page(call: Call, limit: Int = 30, idOf: ((T) -> String?)? = null): List<T> {
    val lastId = call.q("last-id")
    val start = if (lastId != null && idOf != null) indexOfFirst { idOf(it) == lastId } + 1 else call.qInt("offset", 0)
    return drop(start.coerceAtLeast(0)).take(call.qInt("limit", limit))
}
