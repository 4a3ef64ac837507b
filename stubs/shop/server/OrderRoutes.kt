// A stand-in server for the app's backends: cart, order sheet, checkout, orders and cancels,
// addresses, coupons and points, answered from state. Payments are not taken: orders stay unpaid.
package shop.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import shop.server.StandInServer.state

/**
 * Answers the cart, order sheet, checkout, order, cancel, address, coupon and point routes from
 * the shared state, where each Route pairs a method-and-path pattern with a handler that either
 * returns ok or throws Fail with a status, a code and a message. Carts are keyed by the member id,
 * or by the Sid header for a guest, and amount() groups priced lines by seller with each seller's
 * free-delivery threshold for both the cart and the order sheet. Checkout runs its quantity,
 * address, customs-code, coupon and point checks before it changes stock; each held coupon can be
 * taken once per order. It then lowers stock, records the used coupons, spends points, removes the
 * ordered lines from the cart and appends the order. Line statuses drive the order views, counts
 * and cancels: unpaid or paid lines are cancelled at once and get their stock and coupons back,
 * preparing lines only become cancel_requested, and the cart coupon and points come back once
 * every line is cancelled.
 */
object OrderRoutes {
    private const val C = "commerce-api.example/v1"
    private const val S = "store-api.example/v1"
    private const val M = "member.example/v2"

    private val statusNames = linkedMapOf(
        "unpaid" to "입금대기", "paid" to "결제완료", "preparing" to "배송준비중", "shipping" to "배송중",
        "delivered" to "배송완료", "cancel_requested" to "취소요청", "cancelled" to "취소완료",
    )

    /** A line's state as the app compares it ("1".."10"; the review rule leaves out 1-5, 8 and 10). */
    private val statusCodes = mapOf(
        "unpaid" to "1", "paid" to "2", "preparing" to "3", "shipping" to "4", "delivered" to "5", "cancel_requested" to "8", "cancelled" to "8",
    )

    /** Order-state groups as My page counts them (OrderStateCount ids). */
    private val groups = listOf(
        Triple(1, "입금대기", setOf("unpaid")), Triple(2, "결제완료", setOf("paid")), Triple(3, "배송준비중", setOf("preparing")),
        Triple(4, "배송중", setOf("shipping")), Triple(5, "배송완료", setOf("delivered")), Triple(6, "취소", setOf("cancel_requested", "cancelled")),
    )

    /** Payment methods under the app's PG names (OrderTemporaryData.PayType.pgName). */
    private val payments = listOf("wcard" to "신용카드", "vbank" to "무통장입금", "mobile" to "휴대폰", "kakaopay" to "카카오페이", "naverpay" to "네이버페이", "tosspay" to "토스페이")

    private fun paymentName(method: String?) = payments.firstOrNull { it.first == method }?.second

    val routes = listOf(
        Route("GET $S/cart") { cart(it) },
        Route("GET $S/cart/count") { call -> ok(obj("count" to cartOf(call).size())) },
        Route("POST $S/cart") { addToCart(it) },
        Route("PUT $S/cart/{id}/count/{count}") { changeCount(it) },
        Route("DELETE $S/cart") { deleteFromCart(it) },
        Route("GET $S/orders/temporary") { orderSheet(it) },
        Route("GET $S/orders/coupons") { bestCoupons(it) },
        Route("POST $S/checkout") { checkout(it) },
        Route("GET $S/checkout/{id}/complete") { complete(it) },
        Route("GET $S/orders") { orders(it) },
        Route("GET $S/orders/self/count") { orderCounts(it) },
        Route("GET $S/orders/{id}/detail") { call -> ok(orderView(ownOrder(call, call.p("id")))) },
        Route("PUT $S/orders/{id}/cancel") { cancelWhole(it) },
        Route("GET $S/orders/detail/{id}/cancel") { cancelInfo(it) },
        Route("POST $S/orders/detail/{id}/cancel") { requestCancel(it) },
        Route("GET $S/delivery/addresses") { call -> ok(addressItems(state.member(call))) },
        Route("POST $S/delivery/addresses") { addAddress(it) },
        Route("PUT $S/delivery/addresses/{id}") { updateAddress(it) },
        Route("DELETE $S/delivery/addresses/{id}") { deleteAddress(it) },
        Route("PUT $S/delivery/addresses/{id}/request-info") { requestInfo(it) },
        Route("GET $C/main/delivery/info") { deliveryInfo(it) },
        Route("POST $C/coupons/download") { downloadCoupon(it) },
        Route("POST $S/coupons/multiple/download") { downloadCoupons(it) },
        Route("GET $C/coupons") { coupons(it) },
        Route("GET $C/coupons/count") { couponCounts(it) },
        Route("GET $S/sellers/{id}/coupons") { call ->
            val member = state.memberOrNull(call)
            ok(state.coupons.filter { it.s("seller_id") == state.seller(call.p("id")).s("id") }.map { state.couponItem(it, member) })
        },
        Route("GET $M/users/self/point") { call -> ok(obj("point" to state.member(call).i("point"), "use_point" to "0")) },
        Route("GET $M/users/self/points") { pointHistory(it) },
        Route("POST $M/coupons/point") { redeemPoint(it) },
    )

    // region cart

    /** The cart of the member the token names, or of the guest session (Sid). */
    fun cartOf(call: Call): JsonArray {
        val key = state.memberOrNull(call)?.s("id") ?: "sid:${call.header("Sid").orEmpty()}"
        val carts = state.data.o("carts") ?: JsonObject().also { state.data.add("carts", it) }
        return carts.arr(key)
    }

    /** Checks a quantity of an option against sold out, stock, the minimum and the maximum. */
    private fun checkQuantity(product: JsonObject, option: JsonObject, qty: Int) {
        if (product.b("is_sold_out") || option.i("stock") <= 0) throw Fail(400, 7001, "품절된 상품입니다.")
        if (qty > option.i("stock")) throw Fail(400, 7002, "남은 재고가 ${option.i("stock")}개 입니다.")
        if (qty < product.i("min_quantity").coerceAtLeast(1)) throw Fail(400, 7050, "최소 구매 수량을 충족하지 않습니다.")
        val max = product.i("max_quantity")
        if (max in 1 until qty) throw Fail(400, 7003, "최대 ${max}개까지 구매할 수 있습니다.")
    }

    private fun addToCart(call: Call): Answer {
        val cart = cartOf(call)
        val lines = call.json().objs("carts")
        if (lines.isEmpty()) throw Fail(400, 2005, "상품 정보를 확인해주세요.")
        for (line in lines) {
            val (product, option) = state.option(line.s("product_id"))
            val held = cart.map { it.asJsonObject }.firstOrNull { it.s("option_id") == option.s("id") }
            val qty = line.i("qty") + (held?.i("qty") ?: 0)
            checkQuantity(product, option, qty)
            if (held == null && cart.size() >= 200) throw Fail(400, 7004, "장바구니에는 200개까지 담을 수 있습니다.")
            if (held != null) held.addProperty("qty", qty)
            else cart.add(obj("option_id" to option.s("id"), "qty" to qty, "is_checked" to true, "created_time" to state.now()))
        }
        return ok(obj("count" to cart.size()))
    }

    private fun changeCount(call: Call): Answer {
        val line = cartOf(call).map { it.asJsonObject }.firstOrNull { it.s("option_id") == call.p("id") }
            ?: throw Fail(400, 7046, "장바구니 정보가 변경되었습니다.")
        val (product, option) = state.option(line.s("option_id"))
        val qty = call.p("count").toIntOrNull() ?: 0
        checkQuantity(product, option, qty)
        line.addProperty("qty", qty)
        return ok(null)
    }

    private fun deleteFromCart(call: Call): Answer {
        val cart = cartOf(call)
        val removed = if (call.q("type") == "sold-out") {
            cart.removeCount { line -> state.option(line.s("option_id")).let { (p, o) -> p.b("is_sold_out") || o.i("stock") <= 0 } }
        } else {
            val ids = call.q("product-id")?.split(",")?.filter { it.isNotEmpty() }.orEmpty()
            if (ids.isEmpty() || ids.any { id -> cart.none { it.asJsonObject.s("option_id") == id } }) throw Fail(400, 7046, "장바구니 정보가 변경되었습니다.")
            cart.removeCount { it.s("option_id") in ids }
        }
        return ok(obj("count" to removed))
    }

    private fun JsonArray.removeCount(test: (JsonObject) -> Boolean): Int {
        val before = size()
        removeWhere { test(it.asJsonObject) }
        return before - size()
    }

    private fun cart(call: Call): Answer {
        val member = state.memberOrNull(call)
        val lines = cartOf(call).map { it.asJsonObject }
        val amount = amount(lines.map { Triple(it.s("option_id")!!, it.i("qty"), it.b("is_checked")) }, member)
        val cartCoupons = member?.let { m -> state.heldCoupons(m).filter { it.s("coupon_type") == "cart" } }.orEmpty()
        return ok(obj(
            "cart_list" to amount,
            "coupons" to cartCoupons.map { state.couponItem(it, member) },
            "total" to amount.get("total"),
        ))
    }

    /**
     * Lines (option id, quantity, checked) grouped by store, with each store's shipping fee and the
     * totals: `{sellers:[{seller, shipping_fee, products:[..]}], count, total}`.
     */
    private fun amount(lines: List<Triple<String, Int, Boolean>>, member: JsonObject?): JsonObject {
        val held = member?.let { state.heldCoupons(it).filter { c -> c.s("coupon_type") == "product" } }.orEmpty()
        val bySeller = lines.map { (id, qty, checked) -> Triple(state.option(id), qty, checked) }.groupBy { it.first.first.s("seller_id")!! }
        var productTotal = 0
        var discountTotal = 0
        var deliveryTotal = 0
        val sellers = bySeller.map { (sellerId, items) ->
            val seller = state.seller(sellerId)
            var subtotal = 0
            val products = items.map { (pair, qty, checked) ->
                val (product, option) = pair
                val soldOut = product.b("is_sold_out") || option.i("stock") <= 0
                val price = product.i("price")
                val salePrice = product.i("sale_price")
                if (!soldOut && checked) {
                    subtotal += (salePrice + option.i("add_price")) * qty
                    productTotal += (price + option.i("add_price")) * qty
                    discountTotal += (price - salePrice) * qty
                }
                obj(
                    "cart_product_id" to option.s("id"), "product_id" to option.s("id"), "parent_id" to product.s("id"),
                    "name" to product.s("name"), "option_name" to option.s("name"), "image_url" to product.s("image_url"),
                    "price" to price, "sale_price" to salePrice, "option_price" to option.i("add_price"), "discount" to price - salePrice,
                    "quantity" to qty, "qty" to qty, "min_quantity" to product.i("min_quantity").coerceAtLeast(1),
                    "max_quantity" to product.i("max_quantity"), "stock" to option.i("stock"),
                    "sale_status" to if (soldOut) 2 else 1, "is_checked" to checked, "is_essential" to (option.s("type") == "1"),
                    "group_code" to product.s("id"), "is_international_shipping" to product.b("is_international_shipping"),
                    "coupons" to held.filter { state.couponAppliesTo(it, product.s("id")!!) }.map { state.couponItem(it, member) },
                )
            }
            val free = seller.i("free_delivery_price")
            val fee = if (subtotal == 0 || (free > 0 && subtotal >= free)) 0 else seller.i("delivery_price")
            deliveryTotal += fee
            // A brand store is its own brand: the order sheet's store headers read the brand's name.
            val item = state.sellerItem(seller, member).apply { if (seller.b("is_brand")) add("brand_info", copy()) }
            obj("seller" to item, "shipping_fee" to fee.toString(), "products" to products)
        }
        val total = obj(
            "total_price" to productTotal, "product_price" to productTotal - discountTotal, "discount_price" to discountTotal, "delivery_price" to deliveryTotal,
            "settlement_price" to productTotal - discountTotal + deliveryTotal,
        )
        return obj("sellers" to sellers, "count" to lines.size, "total" to total)
    }

    // endregion

    // region order sheet and checkout

    /** The lines an order sheet is for: the cart's (type=cart) or the given options and quantities. */
    private fun sheetLines(call: Call): List<Pair<String, Int>> {
        val ids = call.q("product-id")?.split(",")?.filter { it.isNotEmpty() }.orEmpty()
        if (ids.isEmpty()) throw Fail(400, 2005, "상품 정보를 확인해주세요.")
        if (call.q("type") == "cart") {
            val cart = cartOf(call).map { it.asJsonObject }
            return ids.map { id -> id to (cart.firstOrNull { it.s("option_id") == id }?.i("qty") ?: throw Fail(400, 7046, "장바구니 정보가 변경되었습니다.")) }
        }
        val qtys = call.q("qty")?.split(",")?.map { it.toIntOrNull() ?: 0 }.orEmpty()
        return ids.mapIndexed { index, id -> id to (qtys.getOrNull(index) ?: 1) }
    }

    private fun orderSheet(call: Call): Answer {
        val member = state.member(call)
        val lines = sheetLines(call)
        lines.forEach { (id, qty) -> state.option(id).let { (p, o) -> checkQuantity(p, o, qty) } }
        val amount = amount(lines.map { Triple(it.first, it.second, true) }, member)
        val address = member.objs("addresses").firstOrNull { it.b("is_default") } ?: member.objs("addresses").firstOrNull()
        val international = lines.any { state.option(it.first).first.b("is_international_shipping") }
        val total = amount.o("total")!!
        // The sheet pays product_price less delivery_price (a shipping discount, none here), coupons and points; its
        // discount is total_price less product_price: so both prices take in the stores' shipping fees.
        val fees = total.i("delivery_price")
        val sheetTotal = obj("total_price" to total.i("total_price") + fees, "product_price" to total.i("product_price") + fees,
            "discount_price" to total.i("discount_price"), "delivery_price" to 0, "settlement_price" to total.i("settlement_price"))
        return ok(obj(
            "info" to obj("max_point_ratio" to 100, "min_settlement_price" to 0,
                "delivery_requests" to state.data.objs("delivery_requests").map { obj("id" to it.s("id"), "name" to it.s("text")) }),
            "orderer" to obj("is_certification" to member.b("is_certification"), "name" to member.s("name"), "telephone" to member.s("telephone"), "email" to member.s("email")),
            "normal" to amount,
            "total" to sheetTotal,
            "shipping_address" to address?.let {
                obj("id" to it.s("id"), "name" to it.s("name"), "telephone" to it.s("telephone"), "zipcode" to it.s("zipcode"),
                    "address1" to it.s("address1"), "address2" to it.s("address2"), "delivery_memo" to it.s("delivery_memo"),
                    "current_delivery_request_id" to it.s("delivery_request_id"), "legalcode" to it.s("legalcode"), "is_valid_area" to isValidArea(it),
                    "personal_customs_code" to (member.o("personal_customs_code")?.s("code") ?: ""))
            },
            "point" to member.i("point"),
            "point_benefits" to obj("saving_point" to total.i("settlement_price") / 100, "text_review_point" to 100, "photo_review_point" to 500),
            "settlement_type" to payments.mapIndexed { index, (method, name) -> obj("id" to index + 1, "name" to name, "payment_method" to method) },
            "cart_coupon_list" to state.heldCoupons(member).filter { it.s("coupon_type") == "cart" }.map { state.couponItem(it, member) },
            "is_international_shipping" to international,
            "personal_customs_code_url" to "https://www.shop.example/customs-code",
            "personal_customs_code" to (member.o("personal_customs_code")?.s("code") ?: ""),
        ))
    }

    /** The best held coupons for the lines: one product coupon per line, then one cart coupon. */
    private fun bestCoupons(call: Call): Answer {
        val member = state.member(call)
        val lines = sheetLines(call)
        val productCoupons = state.heldCoupons(member).filter { it.s("coupon_type") == "product" }.toMutableList()
        var productDiscount = 0
        val chosen = lines.mapNotNull { (id, qty) ->
            val (product, option) = state.option(id)
            val price = (product.i("sale_price") + option.i("add_price")) * qty
            val best = productCoupons.filter { state.couponAppliesTo(it, product.s("id")!!) }.maxByOrNull { state.couponDiscount(it, price) }
                ?.takeIf { state.couponDiscount(it, price) > 0 } ?: return@mapNotNull null
            productCoupons.remove(best)
            productDiscount += state.couponDiscount(best, price)
            obj("product_id" to id, "coupon_id" to best.s("id"), "discount_price" to state.couponDiscount(best, price))
        }
        val subtotal = lines.sumOf { (id, qty) -> state.option(id).let { (p, o) -> (p.i("sale_price") + o.i("add_price")) * qty } } - productDiscount
        val cartCoupon = state.heldCoupons(member).filter { it.s("coupon_type") == "cart" }.maxByOrNull { state.couponDiscount(it, subtotal) }
            ?.takeIf { state.couponDiscount(it, subtotal) > 0 }
        val cartDiscount = cartCoupon?.let { state.couponDiscount(it, subtotal) } ?: 0
        return ok(obj(
            "product_coupons" to chosen,
            "cart_coupons" to cartCoupon?.let { obj("id" to it.s("id"), "discount_price" to cartDiscount) },
            "total_discount_price" to productDiscount + cartDiscount,
            "cart_discount_price" to cartDiscount,
            "product_discount_price" to productDiscount,
            "is_available_discount" to (productDiscount + cartDiscount > 0),
            // Which kind of coupon gives the larger discount: the cart reads that kind's price.
            "max_discount_coupon_type" to if (cartDiscount > productDiscount) "cart" else "product",
        ))
    }

    /** A personal customs code is P and 12 digits, and must match the name and phone it was issued to. */
    private fun checkCustomsCode(member: JsonObject, address: JsonObject) {
        val code = address.s("personal_customs_code").orEmpty()
        if (!Regex("P\\d{12}").matches(code)) throw Fail(400, 3024, "개인통관고유부호를 확인해주세요.")
        val issued = member.o("personal_customs_code") ?: return
        if (issued.s("code") != code || issued.s("name") != address.s("name")) throw Fail(400, 3026, "개인통관고유부호의 명의와 수령인 이름이 다릅니다.")
        if (issued.s("telephone") != address.s("telephone")) throw Fail(400, 3029, "개인통관고유부호에 등록된 연락처와 수령인 연락처가 다릅니다.")
    }

    private fun checkout(call: Call): Answer {
        val member = state.member(call)
        val body = call.json()
        val lines = body.objs("products")
        if (lines.isEmpty()) throw Fail(400, 2005, "상품 정보를 확인해주세요.")
        val address = body.o("shipping_address")
        if (address == null || address.s("name").isNullOrBlank() || address.s("telephone").isNullOrBlank() || address.s("address1").isNullOrBlank()) {
            throw Fail(400, 2001, "배송지 정보를 확인해주세요.")
        }
        val items = lines.map { line ->
            val (product, option) = state.option(line.s("id"))
            checkQuantity(product, option, line.i("qty"))
            Triple(product, option, line)
        }
        if (items.any { it.first.b("is_international_shipping") }) checkCustomsCode(member, address)

        val held = state.heldCoupons(member).map { it.s("id") }.toMutableSet()
        fun take(couponId: String?): JsonObject? {
            if (couponId.isNullOrEmpty()) return null
            if (!held.remove(couponId)) throw Fail(400, 6001, "사용할 수 없는 쿠폰입니다.")
            return state.coupon(couponId)
        }
        var productTotal = 0
        var couponDiscount = 0
        val orderItems = items.map { (product, option, line) ->
            val price = (product.i("sale_price") + option.i("add_price")) * line.i("qty")
            val coupon = take(line.s("coupon_id"))
            val off = coupon?.let {
                if (!state.couponAppliesTo(it, product.s("id")!!) || state.couponDiscount(it, price) == 0) throw Fail(400, 6001, "사용할 수 없는 쿠폰입니다.")
                state.couponDiscount(it, price)
            } ?: 0
            productTotal += price
            couponDiscount += off
            obj("id" to state.nextId("od"), "product_id" to product.s("id"), "option_id" to option.s("id"), "qty" to line.i("qty"),
                "price" to price, "coupon_id" to coupon?.s("id"), "coupon_discount" to off, "status" to "unpaid")
        }
        val cartCoupon = take(body.s("cart_coupon_id"))
        val cartDiscount = cartCoupon?.let { state.couponDiscount(it, productTotal - couponDiscount).takeIf { off -> off > 0 } ?: throw Fail(400, 6001, "사용할 수 없는 쿠폰입니다.") } ?: 0
        val point = body.s("discount_point")?.toDoubleOrNull()?.toInt() ?: 0
        if (point < 0 || point > member.i("point")) throw Fail(400, 5001, "보유 적립금이 부족합니다.")
        val delivery = items.groupBy { it.first.s("seller_id") }.entries.sumOf { (sellerId, group) ->
            val seller = state.seller(sellerId)
            val subtotal = group.sumOf { (p, o, line) -> (p.i("sale_price") + o.i("add_price")) * line.i("qty") }
            if (seller.i("free_delivery_price") in 1..subtotal) 0 else seller.i("delivery_price")
        }

        // The order is placed: stock, coupons, points and the cart follow it.
        items.forEach { (product, option, line) ->
            option.addProperty("stock", option.i("stock") - line.i("qty"))
            product.addProperty("purchase_count", product.i("purchase_count") + line.i("qty"))
        }
        orderItems.mapNotNull { it.s("coupon_id") }.plus(listOfNotNull(cartCoupon?.s("id"))).forEach { member.arr("used_coupon_ids").add(it) }
        val id = state.nextId("o")
        if (point > 0) state.addPoint(member, -point, "주문 사용")
        val ordered = items.map { it.second.s("id") }
        cartOf(call).removeWhere { it.asJsonObject.s("option_id") in ordered }
        val order = obj(
            "id" to id, "code" to "${java.time.LocalDate.now().toString().replace("-", "")}-$id", "member_id" to member.s("id"),
            "created_time" to state.now(), "status" to "unpaid", "payment_method" to (body.s("payment_method") ?: "wcard"), "is_paid" to false,
            "items" to orderItems, "discount_point" to point, "cart_coupon_id" to cartCoupon?.s("id"), "cart_coupon_discount" to cartDiscount,
            "delivery_price" to delivery, "orderer" to body.o("orderer"), "shipping_address" to address,
        )
        state.data.arr("orders").add(order)
        return ok(obj(
            "checkout_id" to id,
            "success_store_list" to items.map { it.first.s("seller_id") }.distinct(),
            "is_personal_customs_code" to items.any { it.first.b("is_international_shipping") },
        ))
    }

    private fun ownOrder(call: Call, id: String): JsonObject {
        val member = state.member(call)
        return state.orders.firstOrNull { it.s("id") == id && it.s("member_id") == member.s("id") }
            ?: throw Fail(404, 404, "주문 정보가 없습니다.")
    }

    private fun itemStatus(order: JsonObject, item: JsonObject) = item.s("status") ?: order.s("status") ?: "unpaid"

    private fun totals(order: JsonObject): Triple<Int, Int, Int> {
        val live = order.objs("items").filter { itemStatus(order, it) != "cancelled" }
        val product = live.sumOf { it.i("price") }
        val coupons = live.sumOf { it.i("coupon_discount") } + if (live.isEmpty()) 0 else order.i("cart_coupon_discount")
        val delivery = if (live.isEmpty()) 0 else order.i("delivery_price")
        return Triple(product, coupons, (product - coupons - (if (live.isEmpty()) 0 else order.i("discount_point")) + delivery).coerceAtLeast(0))
    }

    private fun complete(call: Call): Answer {
        val order = ownOrder(call, call.p("id"))
        val (product, coupons, settlement) = totals(order)
        val method = order.s("payment_method")
        return ok(obj(
            "order_id" to order.s("id"), "order_cd" to order.s("code"), "total_product_price" to product,
            "total_delivery_price" to order.i("delivery_price"), "discount_point" to order.i("discount_point"),
            "settlement_price" to settlement, "saving_point" to settlement / 100, "discount_coupon_price" to coupons,
            "settlement" to obj("code" to method, "name" to paymentName(method), "is_paid" to order.b("is_paid")),
            "point_benefits" to obj("saving_point" to settlement / 100, "text_review_point" to 100, "photo_review_point" to 500),
            "order_details" to order.objs("items").map { orderDetail(order, it) },
            "created_time" to order.l("created_time").toString(),
        ))
    }

    // endregion

    // region orders

    private fun orderDetail(order: JsonObject, item: JsonObject): JsonObject {
        val (product, option) = state.option(item.s("option_id"))
        val status = itemStatus(order, item)
        val reviewable = status == "delivered" && state.reviews.none { it.s("order_detail_no") == item.s("id") }
        return obj(
            "id" to item.s("id"), "code" to order.s("code"), "state" to statusCodes[status], "state_name" to statusNames[status],
            "qty" to item.i("qty"), "price" to item.i("price"), "coupon_discount_price" to item.i("coupon_discount"),
            "created_time" to order.l("created_time").toString(),
            "product" to obj("id" to option.s("id"), "parent_id" to product.s("id"), "name" to product.s("name"), "option_name" to option.s("name"),
                "image_thumbnail_url" to product.s("image_url"), "image_url" to product.s("image_url"), "qty" to item.i("qty"),
                "sale_price" to product.i("sale_price"), "seller_id" to product.s("seller_id")),
            "is_cancel_button" to (status in setOf("unpaid", "paid", "preparing")),
            "is_review_button" to reviewable,
            "buttons" to when (status) {
                "unpaid", "paid", "preparing" -> listOf("requestcancel", "qna")
                "shipping" -> listOf("tracking", "qna")
                "delivered" -> if (reviewable) listOf("review") else listOf("requestdone", "tel")
                else -> listOf()
            },
        )
    }

    /** An order with its lines grouped by store, as the order list and the order detail read it. */
    private fun orderView(order: JsonObject): JsonObject {
        val (product, coupons, settlement) = totals(order)
        val items = order.objs("items")
        val statuses = items.map { itemStatus(order, it) }.toSet()
        val cancellable = statuses.all { it == "unpaid" || it == "paid" }
        val sellers = items.groupBy { state.option(it.s("option_id")).first.s("seller_id") }.map { (sellerId, group) ->
            state.sellerItem(state.seller(sellerId), null).apply { add("order_details", json(group.map { orderDetail(order, it) })) }
        }
        val method = order.s("payment_method")
        return obj(
            "id" to order.s("id"), "code" to order.s("code"), "created_time" to order.l("created_time"),
            "status" to statuses.singleOrNull(), "status_name" to statuses.singleOrNull()?.let { statusNames[it] },
            "total_product_price" to product, "total_delivery_price" to order.i("delivery_price"), "discount_point" to order.i("discount_point"),
            "discount_coupon_price" to coupons, "settlement_price" to settlement, "saving_point" to settlement / 100,
            "settlement" to obj("code" to method, "name" to paymentName(method)),
            "orderer" to order.o("orderer"), "shipping_address" to order.o("shipping_address"),
            "is_order_cancel" to cancellable, "is_all_cancel_button" to cancellable, "all_cancel_text" to if (cancellable) "주문 전체 취소" else null,
            "is_coupon" to (coupons > 0), "delivery_type" to "normal",
            "normal" to obj("count" to items.size, "delivery_price" to order.i("delivery_price"), "data" to sellers),
        )
    }

    private fun memberOrders(call: Call): List<JsonObject> {
        val member = state.member(call)
        return state.orders.filter { it.s("member_id") == member.s("id") }.sortedByDescending { it.l("created_time") }
    }

    private fun orders(call: Call): Answer {
        val group = groups.firstOrNull { it.first == call.q("status-group")?.toIntOrNull() }
        val list = memberOrders(call).filter { order -> group == null || order.objs("items").any { itemStatus(order, it) in group.third } }
        return ok(list.page(call).map { orderView(it) })
    }

    private fun orderCounts(call: Call): Answer {
        val orders = memberOrders(call)
        return ok(groups.map { (id, name, statuses) ->
            obj("id" to id, "name" to name, "count" to orders.count { order -> order.objs("items").any { itemStatus(order, it) in statuses } })
        })
    }

    /** Cancels lines: stock comes back, and once the whole order is cancelled its coupons and points do too. */
    private fun cancel(order: JsonObject, items: List<JsonObject>, member: JsonObject) {
        items.forEach { item ->
            val (product, option) = state.option(item.s("option_id"))
            option.addProperty("stock", option.i("stock") + item.i("qty"))
            product.addProperty("purchase_count", product.i("purchase_count") - item.i("qty"))
            item.addProperty("status", "cancelled")
            item.s("coupon_id")?.let { id -> member.arr("used_coupon_ids").removeWhere { it.asString == id } }
        }
        if (order.objs("items").all { itemStatus(order, it) == "cancelled" }) {
            order.addProperty("status", "cancelled")
            order.s("cart_coupon_id")?.let { id -> member.arr("used_coupon_ids").removeWhere { it.asString == id } }
            if (order.i("discount_point") > 0) state.addPoint(member, order.i("discount_point"), "주문 취소 환급")
        }
    }

    private fun cancelWhole(call: Call): Answer {
        val order = ownOrder(call, call.p("id"))
        val items = order.objs("items")
        if (items.any { itemStatus(order, it) !in setOf("unpaid", "paid") }) throw Fail(400, 5002, "취소할 수 없는 주문입니다.")
        val product = items.sumOf { it.i("coupon_discount") }
        cancel(order, items, state.member(call))
        return ok(obj("add_info" to listOf<Any>(), "total_cart_coupon_pc" to order.i("cart_coupon_discount"), "total_product_coupon_pc" to product))
    }

    /** The order and the lines a cancel id names: an order id (every line) or one line's id. */
    private fun cancelTarget(call: Call): Pair<JsonObject, List<JsonObject>> {
        val member = state.member(call)
        val id = call.p("id")
        for (order in state.orders.filter { it.s("member_id") == member.s("id") }) {
            if (order.s("id") == id) return order to order.objs("items")
            order.objs("items").firstOrNull { it.s("id") == id }?.let { return order to listOf(it) }
        }
        throw Fail(404, 404, "주문 정보가 없습니다.")
    }

    private fun cancelInfo(call: Call): Answer {
        val (order, items) = cancelTarget(call)
        return ok(obj("cancel" to cancelAmounts(order, items), "banks" to state.data.objs("banks")))
    }

    /** What cancelling the lines gives back; type 2 the whole order, 3 a part, 5 lines that can't be cancelled. */
    private fun cancelAmounts(order: JsonObject, items: List<JsonObject>): JsonObject {
        val whole = items.size == order.objs("items").size
        val product = items.sumOf { it.i("price") }
        val productCoupons = items.sumOf { it.i("coupon_discount") }
        val cartCoupon = if (whole) order.i("cart_coupon_discount") else 0
        val point = if (whole) order.i("discount_point") else 0
        val delivery = if (whole) order.i("delivery_price") else 0
        // The coupons that come back: the lines' own, and the cart coupon with the whole order.
        val coupons = (items.mapNotNull { it.s("coupon_id") } + listOfNotNull(order.s("cart_coupon_id").takeIf { whole })).map { state.coupon(it) }
        val refund = product - productCoupons - cartCoupon - point + delivery
        return obj(
            "product_price" to product, "coupon_price" to productCoupons + cartCoupon, "product_coupon_price" to productCoupons,
            "cart_coupon_price" to cartCoupon, "point" to point, "delivery" to obj("price" to delivery),
            // The refund's title: the way it was paid.
            "total_price" to refund, "method" to paymentName(order.s("payment_method")),
            "coupons" to obj("count" to coupons.size, "info" to coupons.map { obj("id" to it.s("id"), "name" to it.s("name")) }),
            // The cancel-complete page shows the refund as the cancel's total_count.
            "total_count" to refund.toString(),
            "type" to when {
                items.any { itemStatus(order, it) !in setOf("unpaid", "paid", "preparing") } -> 5
                whole -> 2
                else -> 3
            },
            "reasons" to state.data.objs("cancel_reasons").map { obj("id" to it.s("id"), "text" to it.s("text"), "name" to it.s("text")) },
            "show_privacy_agreement" to (order.s("payment_method") == "vbank"),
        )
    }

    private fun requestCancel(call: Call): Answer {
        val (order, items) = cancelTarget(call)
        val body = call.json()
        if (body.s("cancel_reason_no").isNullOrEmpty()) throw Fail(400, 5003, "취소 사유를 선택해주세요.")
        val statuses = items.map { itemStatus(order, it) }
        val amounts = cancelAmounts(order, items)
        when {
            statuses.all { it == "unpaid" || it == "paid" } -> cancel(order, items, state.member(call))
            statuses.all { it == "preparing" } -> items.forEach { it.addProperty("status", "cancel_requested") }
            else -> throw Fail(400, 5002, "취소할 수 없는 주문입니다.")
        }
        items.forEach { it.addProperty("cancel_reason", body.s("cancel_reason_cn") ?: body.s("cancel_reason_no")) }
        val first = items.first()
        return ok(obj(
            "cancel" to amounts,
            "refund" to obj("total_price" to amounts.i("total_price").toString(), "method" to amounts.s("method"), "point" to amounts.i("point"),
                "coupon_price" to amounts.i("coupon_price"), "product_price" to amounts.i("product_price"), "delivery" to amounts.get("delivery")),
            "add_info" to obj("order" to obj("id" to order.s("id"), "code" to order.s("code"), "detail_qty" to first.i("qty"),
                "detail_sale_price" to (first.i("price") / first.i("qty").coerceAtLeast(1)).toString())),
        ))
    }

    // endregion

    // region addresses

    private val addressKeys = listOf("name", "telephone", "zipcode", "address1", "address2", "legalcode", "is_international_shipping")

    /** An address is deliverable once the postcode search has given its legal code (the form sends it as legalcode). */
    private fun isValidArea(address: JsonObject) = !address.s("legalcode").isNullOrBlank()

    private fun addressItems(member: JsonObject) = member.objs("addresses").map { it.copy().apply { addProperty("is_valid_area", isValidArea(it)) } }

    private fun setDefault(member: JsonObject, id: String) = member.objs("addresses").forEach { it.addProperty("is_default", it.s("id") == id) }

    private fun addAddress(call: Call): Answer {
        val member = state.member(call)
        for (input in call.json().objs("delivery_addresses")) {
            if (input.s("name").isNullOrBlank() || input.s("telephone").isNullOrBlank() || input.s("address1").isNullOrBlank()) {
                throw Fail(400, 2001, "배송지 정보를 확인해주세요.")
            }
            val id = state.nextId("a")
            val address = obj("id" to id, "is_default" to false, "delivery_request_id" to "", "delivery_memo" to "", "created_time" to state.now().toString())
            addressKeys.forEach { key -> input.get(key)?.let { address.add(key, it) } }
            member.arr("addresses").add(address)
            if (input.b("is_default") || member.objs("addresses").size == 1) setDefault(member, id)
        }
        return ok(addressItems(member))
    }

    private fun address(call: Call): Pair<JsonObject, JsonObject> {
        val member = state.member(call)
        return member to (member.objs("addresses").firstOrNull { it.s("id") == call.p("id") } ?: throw Fail(404, 404, "배송지 정보가 없습니다."))
    }

    private fun updateAddress(call: Call): Answer {
        val (member, address) = address(call)
        val input = call.json()
        addressKeys.forEach { key -> input.get(key)?.let { address.add(key, it) } }
        address.addProperty("updated_time", state.now())
        if (input.b("is_default")) setDefault(member, address.s("id")!!)
        return ok(address)
    }

    private fun deleteAddress(call: Call): Answer {
        val (member, address) = address(call)
        member.arr("addresses").removeWhere { it.asJsonObject.s("id") == address.s("id") }
        if (address.b("is_default")) member.objs("addresses").firstOrNull()?.let { setDefault(member, it.s("id")!!) }
        return ok(null)
    }

    private fun requestInfo(call: Call): Answer {
        val (_, address) = address(call)
        val input = call.json()
        address.addProperty("delivery_request_id", input.s("delivery_request_id").orEmpty())
        address.addProperty("delivery_memo", input.s("delivery_memo").orEmpty())
        return ok(null)
    }

    private fun deliveryInfo(call: Call): Answer {
        val member = state.member(call)
        val address = member.objs("addresses").firstOrNull { it.b("is_default") }
        val words = address?.s("address1")?.split(" ").orEmpty()
        return ok(obj(
            "sido_name" to words.getOrNull(0), "gungu_name" to words.getOrNull(1), "road_address" to address?.s("address1"),
            "is_baro_delivery_area" to false, "is_valid_area" to (address != null),
        ))
    }

    // endregion

    // region coupons and points

    /** Gives the member a coupon: 404 when unknown, 6005 when held, used or past its date. */
    private fun issue(member: JsonObject, coupon: JsonObject) {
        if (state.couponState(coupon, member) != 1) throw Fail(400, 6005, "이미 받았거나 기간이 지난 쿠폰입니다.")
        member.arr("coupon_ids").add(coupon.s("id"))
    }

    private fun downloadCoupon(call: Call): Answer {
        val member = state.member(call)
        val body = call.json()
        val coupon = body.s("code")?.let { code -> state.coupons.firstOrNull { it.s("code").equals(code, true) } ?: throw Fail(404, 404, "쿠폰 코드를 확인해주세요.") }
            ?: state.coupon(body.s("id"))
        if (body.s("id") != null && coupon.s("code") != null) throw Fail(404, 404, "쿠폰 정보가 없습니다.")
        issue(member, coupon)
        return ok(obj("coupon" to state.couponItem(coupon, member)))
    }

    private fun downloadCoupons(call: Call): Answer {
        val member = state.member(call)
        val coupons = call.json().strs("ids").map { state.coupon(it) }.filter { it.s("code") == null }
        val issued = coupons.filter { state.couponState(it, member) == 1 }
        if (issued.isEmpty()) throw Fail(400, 6005, "이미 받았거나 기간이 지난 쿠폰입니다.")
        issued.forEach { issue(member, it) }
        return ok(obj("succeed_coupon" to issued.map { state.couponItem(it, member) }))
    }

    private fun coupons(call: Call): Answer {
        val member = state.member(call)
        val held = member.strs("coupon_ids").map { state.coupon(it) }
        val list = if ((call.q("tab-type") ?: call.q("type")) == "expiration") held.filter { state.couponState(it, member) in 3..4 } else held.filter { state.couponState(it, member) == 2 }
        return ok(list.page(call).map { state.couponItem(it, member) })
    }

    private fun couponCounts(call: Call): Answer {
        val member = state.member(call)
        val held = member.strs("coupon_ids").map { state.coupon(it) }
        val available = held.filter { state.couponState(it, member) == 2 }
        val expired = held.filter { state.couponState(it, member) in 3..4 }
        return ok(obj(
            "count" to available.size, "available_count" to available.size, "expiration_count" to expired.size,
            "available_product_coupon_count" to available.count { it.s("coupon_type") == "product" },
            "available_cart_coupon_count" to available.count { it.s("coupon_type") == "cart" },
            "expiration_product_coupon_count" to expired.count { it.s("coupon_type") == "product" },
            "expiration_cart_coupon_count" to expired.count { it.s("coupon_type") == "cart" },
        ))
    }

    private fun pointHistory(call: Call): Answer {
        val member = state.member(call)
        val history = member.objs("point_history").sortedByDescending { it.l("created_time") }
        return ok(obj("user_point" to member.i("point"), "extinction_point" to 0, "points" to history.page(call) { it.s("id") }))
    }

    private fun redeemPoint(call: Call): Answer {
        val member = state.member(call)
        val code = call.json().s("code").orEmpty()
        val entry = state.data.objs("point_codes").firstOrNull { it.s("code").equals(code, true) } ?: throw Fail(404, 404, "적립금 코드를 확인해주세요.")
        if (entry.l("end_time") < state.now() || entry.strs("used_by").contains(member.s("id"))) throw Fail(400, 6005, "이미 사용했거나 기간이 지난 코드입니다.")
        entry.arr("used_by").add(member.s("id"))
        state.addPoint(member, entry.i("point"), entry.s("name") ?: "적립금 코드")
        return ok(obj("point" to obj("id" to entry.s("code"), "name" to entry.s("name"), "price" to entry.i("point").toString(), "end_time" to entry.l("end_time"))))
    }

    // endregion
}
