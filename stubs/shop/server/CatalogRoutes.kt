// A stand-in server for the app's backends: the commerce backend's browsing calls (meta, home,
// feed, categories, events, search, stores, products, likes and follows), answered from state.
package shop.server

import com.google.gson.JsonObject
import shop.server.StandInServer.state

/**
 * Answers the commerce backend's browsing calls from the shared in-memory state. Each Route pairs
 * an HTTP method and path pattern with a handler that reads the call's path parameters, query or
 * JSON body and returns an Answer, almost always through ok. Most product lists go through one
 * pipeline: filtered, then sorted, then ranked for the page, then state.productItems, which builds
 * items for the caller found by memberOrNull. Handlers that follow stores, like products or count
 * searches change the same state objects, so later reads see the change. Writes look the caller up
 * with state.member rather than memberOrNull.
 */
object CatalogRoutes {
    /**
     * Shared prefix of every pattern below; each pattern is the HTTP method, a space, then this
     * prefix and the path.
     */
    private const val C = "commerce-api.example/v1"

    /**
     * Segments in braces are read back by name through call.p. Inline handlers such as the
     * category and tag lists pick their own product subset and hand it to products for the shared
     * filter, sort and paging steps; a category id that is not a number becomes -1.
     */
    val routes = listOf(
        Route("GET $C/common/meta") { commonMeta(it) },
        Route("GET $C/store/main") { storeMain(it) },
        Route("GET $C/store/ranking/product") { rankingProducts(it) },
        Route("GET $C/store/ranking/brand") { rankingBrands(it) },
        Route("GET $C/store/only") { storeOnly(it) },
        Route("GET $C/store/{category}/products") { storeCategory(it) },
        Route("GET $C/main") { mainFeed(it) },
        Route("GET $C/banners/main") { mainBanners(it) },
        Route("GET $C/banners") { myBanners(it) },
        Route("GET $C/categories/{id}/products") { call -> products(call, state.products.filter { it.i("category_id") in state.categoryIds(call.p("id").toIntOrNull() ?: -1) }) },
        Route("GET $C/landing/{type}") { landing(it) },
        Route("GET $C/tags/{id}/products") { call -> products(call, state.products.filter { it.strs("tag_ids").contains(call.p("id")) }) },
        Route("GET $C/tags/tagname/{name}/products") { call -> tagNameProducts(call) },
        Route("GET $C/events") { events(it) },
        Route("GET $C/events/{id}") { event(it) },
        Route("GET $C/events/{id}/products") { call -> products(call, state.eventProducts(state.event(call.p("id")), call.q("event-tag"))) },
        Route("GET $C/popular/searches") { popularSearches() },
        Route("GET $C/search/products/{keyword}") { searchProducts(it) },
        Route("GET $C/search/{word}/autocomplete") { autocomplete(it) },
        Route("POST $C/search/brands") { searchBrands(it) },
        Route("GET $C/sellers/main") { sellersMain(it) },
        Route("GET $C/users/self/sellers/main") { followedSellers(it) },
        Route("GET $C/sellers/{id}/products") { sellerProducts(it) },
        Route("GET $C/sellers/{id}/categories/{category}/products") { sellerCategoryProducts(it) },
        Route("GET $C/search/sellers/{id}/products/{query}") { searchSellerProducts(it) },
        Route("GET $C/sellers/{id}/meta") { call -> ok(state.sellerItem(state.seller(call.p("id")), state.memberOrNull(call))) },
        // Before sellers/{id}/bookmarks, which would take "multiple" for a store id.
        Route("POST $C/sellers/multiple/bookmarks") { followMany(it) },
        Route("POST $C/sellers/{id}/bookmarks") { call -> follow(call, call.p("id"), true); ok(null) },
        Route("DELETE $C/sellers/{id}/bookmarks") { call -> follow(call, call.p("id"), false); ok(null) },
        Route("GET $C/products/{id}") { productDetail(it) },
        Route("GET $C/products/{id}/options") { options(it) },
        Route("GET $C/recommend/curation/products/{id}") { recommended(it) },
        Route("POST $C/products/{id}/bookmarks") { call -> like(call, true) },
        Route("DELETE $C/products/{id}/bookmarks") { call -> like(call, false) },
        Route("GET $C/users/self/products") { likedProducts(it) },
        Route("GET $C/coupon/{id}/products") { call -> couponProducts(call) },
    )

    // region meta and home

    private fun commonMeta(call: Call): Answer {
        // The meta object must exist in the data, or the !! throws. Each section is added only
        // when its query flag is exactly the string true, so a call with no flags gets an empty
        // object, plus user for a member.
        val meta = state.data.o("meta")!!
        val data = JsonObject()
        fun wanted(key: String) = call.q(key) == "true"
        if (wanted("is-url")) data.add("urls", meta.get("urls"))
        if (wanted("is-image")) data.add("images", meta.get("images"))
        // Categories are rebuilt from the category tree rather than copied from meta, so their
        // product counts follow the current products.
        if (wanted("is-category")) data.add("categories", json(state.data.objs("categories").map { category(it) }))
        if (wanted("is-filter")) data.add("filters", meta.get("filters"))
        if (wanted("is-category-filter")) data.add("category_filters", meta.get("category_filters"))
        if (wanted("is-text")) data.add("texts", meta.get("texts"))
        // Only a caller with a member record gets user: the ids it has liked and followed, under
        // the app's _nos keys.
        state.memberOrNull(call)?.let { data.add("user", obj("bookmark_product_nos" to it.strs("bookmark_product_ids"), "bookmark_seller_nos" to it.strs("bookmark_seller_ids"))) }
        return ok(data)
    }

    /**
     * Turns a root category and its children into the app's two-level shape. The root's
     * product_count covers every id state.categoryIds returns for the root, while each child
     * counts only products with its own id.
     */
    private fun category(root: JsonObject): JsonObject {
        val count = { ids: Set<Int> -> state.products.count { it.i("category_id") in ids } }
        return obj(
            "id" to root.i("id"), "name" to root.s("name"), "app_link_name" to root.s("type"), "store_type_parameter" to root.s("type"),
            "product_count" to count(state.categoryIds(root.i("id"))), "is_main_default_view" to true,
            "categories" to root.objs("categories").map {
                // Children are given depth 2 and the root's id as parent_id.
                obj("id" to it.i("id"), "name" to it.s("name"), "parent_id" to root.i("id"), "depth" to 2, "product_count" to count(setOf(it.i("id"))))
            },
        )
    }

    /**
     * Most purchased first; sortedByDescending is stable, so ties keep the stored order.
     * Recomputed on every call, never cached.
     */
    private fun bestSelling() = state.products.sortedByDescending { it.i("purchase_count") }

    private fun storeMain(call: Call): Answer {
        val member = state.memberOrNull(call)
        // An event is live from start_time inclusive to end_time exclusive, compared with
        // state.now(); an event whose end_time equals now is already out.
        val live = state.events.filter { it.l("start_time") <= state.now() && it.l("end_time") > state.now() }
        return ok(obj(
            "main_banners" to state.bannersIn("main", null),
            "sub_banners" to state.bannersIn("sub"),
            "specials" to live.map { state.eventItem(it, member) },
            "products" to state.productItems(bestSelling(), member),
            "banners" to live.map { event ->
                obj("title" to event.s("title"), "products" to state.productItems(state.eventProducts(event, null), member),
                    "link" to obj("type" to "EP", "value" to event.s("id")))
            },
        ))
    }

    private fun rankingProducts(call: Call): Answer {
        // Only a positive category number narrows the ranking; 0, a negative or a non-number ranks
        // every product.
        val category = call.q("category-no")?.toIntOrNull()?.takeIf { it > 0 }
        val list = bestSelling().filter { category == null || it.i("category_id") in state.categoryIds(category) }
        val page = list.page(call, 100)
        // The offset goes to productItems as the page's start, the same way the ranked lists below
        // pass their start.
        return ok(state.productItems(page, state.memberOrNull(call), call.qInt("offset", 0)))
    }

    private fun rankingBrands(call: Call): Answer {
        val member = state.memberOrNull(call)
        // Brands are ranked by follower count.
        val ranked = state.sellers.sortedByDescending { it.i("bookmark_count") }
        val offset = call.qInt("offset", 0)
        // The number given to sellerItem is offset + index + 1, so with offset 100 the first
        // seller on the page gets 101.
        return ok(ranked.page(call, 100).mapIndexed { index, seller ->
            val own = bestSelling().filter { it.s("seller_id") == seller.s("id") }.take(3)
            obj("seller" to state.sellerItem(seller, member, offset + index + 1), "product_list" to state.productItems(own, member))
        })
    }

    private fun storeOnly(call: Call): Answer {
        val tags = state.data.objs("tags")
        // Without tag-id the first tag is chosen; first() throws if the data holds no tags.
        val tagId = call.q("tag-id") ?: tags.first().s("id")
        val products = state.products.filter { it.strs("tag_ids").contains(tagId) }
        return ok(obj(
            "id" to "zoning-1", "title" to "스토어 단독",
            "buttons" to tags.map { obj("id" to it.s("id"), "title" to it.s("name")) },
            "button_detail" to obj("id" to tagId, "products" to state.productItems(products, state.memberOrNull(call))),
        ))
    }

    private fun storeCategory(call: Call): Answer {
        // The path's category must parse as a number and match a root's id; otherwise a 404 Fail
        // carries the backend's error text.
        val root = state.data.objs("categories").firstOrNull { it.i("id") == call.p("category").toIntOrNull() }
            ?: throw Fail(404, 404, "카테고리 정보가 없습니다.")
        // category-id narrows the list to that single id, without any descendants; without it the
        // root's whole id set applies.
        val ids = call.q("category-id")?.toIntOrNull()?.let { setOf(it) } ?: state.categoryIds(root.i("id"))
        // Main banners are asked for the root's type and then kept only where their page equals
        // that type.
        return ok(obj(
            "main_banners" to state.bannersIn("main", root.s("type")).filter { it.s("page") == root.s("type") },
            "categories" to category(root).get("categories"),
            "products" to state.productItems(state.products.filter { it.i("category_id") in ids }, state.memberOrNull(call)),
        ))
    }

    private fun mainFeed(call: Call): Answer {
        val member = state.memberOrNull(call)
        val live = state.events.filter { it.l("start_time") <= state.now() && it.l("end_time") > state.now() }
        // Landings use the same live window as events.
        val liveLandings = state.landings.filter { it.l("start_time") <= state.now() && it.l("end_time") > state.now() }
        // Edition and time-sale zonings come from live landings, theme and style zonings from live
        // events; every seller appears in the brand curation, in stored order, and the ranking
        // zone is the top ten sellers by purchases.
        return ok(obj(
            "main_banners" to state.bannersIn("main", null),
            "sub_banners" to state.bannersIn("sub"),
            "content_banners" to state.bannersIn("content"),
            "ranking_product_zoning" to state.productItems(bestSelling().take(10), member),
            "edition_product_zoning" to liveLandings.filter { it.s("landing") == "edition" }.map { state.landingItem(it, member) },
            "time_sale_product_zoning" to liveLandings.filter { it.s("landing") == "timesale" }.map { state.landingItem(it, member) },
            "brand_curation_zoning" to state.sellers.map {
                obj("id" to it.s("id"), "title" to it.s("name"), "text" to it.s("text"), "image_url" to it.s("image_url"), "brand_info" to state.sellerItem(it, member))
            },
            "style_curation_theme_zoning" to live.filter { it.s("landing") == "theme" }.map { state.eventItem(it, member) },
            "style_curation_style_zoning" to live.filter { it.s("landing") == "styles" }.map { state.eventItem(it, member) },
        ))
    }

    private fun mainBanners(call: Call): Answer {
        // type may be null when the app sends none; it goes to every banner lookup as it is.
        val type = call.q("type")
        return ok(obj(
            "main_banners" to state.bannersIn("main", type),
            "sub_banners" to state.bannersIn("sub", type),
            "quick_menu_banners" to state.bannersIn("quick_menu", type),
            "thin_banners" to state.bannersIn("thin", type),
        ))
    }

    private fun myBanners(call: Call): Answer = ok(obj("gnb_my_banners" to state.bannersIn("gnb_my", call.q("type"))))

    // endregion

    // region product lists

    /** Sort keys the app sends as order, sort or type (order first: a product list's type is its kind, all or best): recent (reg: newest first), popular, low-price, many-reviews. */
    private fun sorted(call: Call, list: List<JsonObject>): List<JsonObject> = when (call.q("order") ?: call.q("sort") ?: call.q("type")) {
        "recent", "reg" -> list.sortedByDescending { it.l("created_time") }
        "popular", "best" -> list.sortedByDescending { it.i("purchase_count") }
        "low-price" -> list.sortedBy { it.i("sale_price") }
        "high-price" -> list.sortedByDescending { it.i("sale_price") }
        "many-reviews" -> list.sortedByDescending { state.reviewsOf(it.s("id")!!).size }
        else -> list
    }

    /** Filters the app sends: min-price, max-price, categories and benefits (sale: discounted only; soldout: no sold-out products). */
    private fun filtered(call: Call, list: List<JsonObject>): List<JsonObject> {
        // Price bounds are inclusive; a bound that is not a number is ignored.
        val min = call.q("min-price")?.toIntOrNull()
        val max = call.q("max-price")?.toIntOrNull()
        // Each listed category expands through categoryIds into one set; non-numbers are dropped,
        // and an empty set turns the filter off just as a missing parameter does.
        val categories = call.q("categories")?.split(",")?.mapNotNull { it.toIntOrNull() }?.flatMap { state.categoryIds(it) }?.toSet()
        // benefits is a comma list; entries other than sale and soldout are ignored.
        val benefits = call.q("benefits")?.split(",").orEmpty()
        // All conditions must hold; e.g. min-price=1000 with benefits=sale keeps a product selling
        // at 1000 with a price of 1200, but drops one selling at 900 and one selling at its full
        // price.
        return list.filter { p ->
            (min == null || p.i("sale_price") >= min) && (max == null || p.i("sale_price") <= max) &&
                (categories.isNullOrEmpty() || p.i("category_id") in categories) &&
                ("sale" !in benefits || p.i("sale_price") < p.i("price")) && ("soldout" !in benefits || !state.isSoldOut(p))
        }
    }

    /** The page of [list] after the query's ranking (a rank cursor), lt (the last item's cursor) or offset. */
    private fun ranked(call: Call, list: List<JsonObject>, limit: Int = 30): Pair<Int, List<JsonObject>> {
        // lt gives the index just after the item with that id; an unknown id makes indexOfFirst
        // return -1, so the page starts at 0.
        val after = call.q("lt")?.let { lt -> list.indexOfFirst { it.s("id") == lt } + 1 }
        // ranking wins over lt, and lt over offset; a ranking that is not a number falls through
        // to the next.
        val start = call.q("ranking")?.toIntOrNull() ?: after ?: call.qInt("offset", 0)
        // limit overrides the default (30, or 60 for search); a start beyond the list gives an
        // empty page. The start is returned so callers can hand it to productItems.
        return start to list.drop(start).take(call.qInt("limit", limit))
    }

    /** A ProductListData answer: `data` is the page of products. */
    private fun products(call: Call, list: List<JsonObject>): Answer {
        // Sorting must come before ranked, or each page would be cut from the unsorted list and an
        // lt id would point into a different order.
        val (start, page) = ranked(call, sorted(call, filtered(call, list)))
        return ok(state.productItems(page, state.memberOrNull(call), start))
    }

    private fun tagNameProducts(call: Call): Answer {
        // An unknown tag name gives an empty list rather than an error.
        val tag = state.data.objs("tags").firstOrNull { it.s("name") == call.p("name") }
        return products(call, state.products.filter { tag != null && it.strs("tag_ids").contains(tag.s("id")) })
    }

    /** With is-first=true `{total_count, coupon, products}` (the coupon and the first page); else the page alone. */
    private fun couponProducts(call: Call): Answer {
        val coupon = state.coupon(call.p("id"))
        val member = state.memberOrNull(call)
        // Without is-first=true the coupon's products go through the shared pipeline and only the
        // page comes back.
        if (call.q("is-first") != "true") return products(call, state.products.filter { state.couponAppliesTo(coupon, it.s("id")!!) })
        val matches = sorted(call, filtered(call, state.products.filter { state.couponAppliesTo(coupon, it.s("id")!!) }))
        val (start, page) = ranked(call, matches)
        // total_count is sent as a string here, unlike the numbers in the search and store totals,
        // and counts the filtered matches before paging.
        return ok(obj("total_count" to matches.size.toString(), "coupon" to state.couponItem(coupon, member),
            "products" to state.productItems(page, member, start)))
    }

    /** With total-count or is-first: `{total_count, store_total_count, products, stores}`; else the page alone. */
    private fun searchProducts(call: Call): Answer {
        val keyword = call.p("keyword").trim()
        // Every search is counted towards popular searches, even one that finds nothing;
        // countSearch skips a blank keyword.
        countSearch(keyword)
        val matches = sorted(call, filtered(call, state.products.filter { matches(it, keyword) }))
        // Search pages default to 60 products.
        val (start, page) = ranked(call, matches, 60)
        val member = state.memberOrNull(call)
        val items = state.productItems(page, member, start)
        // The app asks for the totals with is-first=true (its search call always sets it).
        if (call.q("total-count") != "true" && call.q("is-first") != "true") return ok(items)
        // Stores match on name or English name, ignoring case, and are not paged; the !! throw for
        // a seller missing either name.
        val stores = state.sellers.filter { it.s("name")!!.contains(keyword, true) || it.s("en_name")!!.contains(keyword, true) }
        return ok(obj("total_count" to matches.size, "store_total_count" to stores.size, "products" to items, "stores" to stores.map { state.sellerItem(it, member) }))
    }

    /**
     * A product matches on its own name or its seller's name, ignoring case, or on a tag whose
     * name equals the keyword exactly.
     */
    private fun matches(product: JsonObject, keyword: String): Boolean =
        product.s("name")!!.contains(keyword, true) || state.seller(product.s("seller_id")).s("name")!!.contains(keyword, true) ||
            state.tagsOf(product).any { it.s("name") == keyword }

    /**
     * Bumps the count of the entry whose text equals the keyword, or adds a new entry with count
     * 1. Matching is case-sensitive, so words differing only in case are counted apart.
     */
    private fun countSearch(keyword: String) {
        if (keyword.isEmpty()) return
        val list = state.data.arr("popular_searches")
        val hit = state.data.objs("popular_searches").firstOrNull { it.s("text") == keyword }
        if (hit != null) hit.addProperty("count", hit.i("count") + 1) else list.add(obj("text" to keyword, "count" to 1))
    }

    /**
     * The ten highest counts, ranked from 1, each stamped with the current time.
     */
    private fun popularSearches(): Answer = ok(state.data.objs("popular_searches").sortedByDescending { it.i("count") }.take(10).mapIndexed { index, it ->
        obj("text" to it.s("text"), "type" to "popular", "rank" to index + 1, "update_datetime" to state.now())
    })

    private fun autocomplete(call: Call): Answer {
        val word = call.p("word").trim()
        val member = state.memberOrNull(call)
        val stores = state.sellers.filter { it.s("name")!!.contains(word, true) || it.s("en_name")!!.contains(word, true) }
            .map { obj("name" to it.s("name"), "text" to it.s("name"), "type" to "store", "is_store" to true, "store" to state.sellerItem(it, member)) }
        // Product names are matched ignoring case and kept with duplicates, so two products with
        // one name give two keyword rows.
        val names = state.products.map { it.s("name")!! }.filter { it.contains(word, true) }
            .map { obj("name" to it, "text" to it, "type" to "keyword", "is_store" to false) }
        // Stores come before product names and the limit (5 by default) cuts the combined list, so
        // enough store matches leave no keywords.
        return ok((stores + names).take(call.qInt("limit", 5)))
    }

    // endregion

    // region stores

    private fun searchBrands(call: Call): Answer {
        val body = call.json()
        // The keyword is read from keyword, then q, then the body's first primitive field, else
        // empty. An empty keyword matches every seller, since contains with an empty string is
        // true.
        val keyword = (body.s("keyword") ?: body.s("q") ?: body.entrySet().firstOrNull { it.value.isJsonPrimitive }?.value?.asString ?: "").trim()
        val member = state.memberOrNull(call)
        val found = state.sellers.filter { it.s("name")!!.contains(keyword, true) || it.s("en_name")!!.contains(keyword, true) }
        return ok(found.page(call).map { state.sellerItem(it, member) })
    }

    /** With total-count or is-first: `{total_count, sellers}`; else the page of sellers. */
    private fun sellersMain(call: Call): Answer {
        val member = state.memberOrNull(call)
        val category = call.q("store-root-category-id")?.toIntOrNull()?.takeIf { it > 0 }
        // With a category, a store stays only when one of its products lies in the category's id
        // set.
        val sellers = state.sellers
            .filter { s -> category == null || state.products.any { it.s("seller_id") == s.s("id") && it.i("category_id") in state.categoryIds(category) } }
        // recommend: the stores in the order the data recommends them; popular: most followed; reg: newest
        val list = when (call.q("order")) {
            "popular" -> sellers.sortedByDescending { it.i("bookmark_count") }
            "reg" -> sellers.sortedByDescending { it.l("created_time") }
            else -> sellers
        }
        val offset = call.qInt("offset", 0)
        // As in the brand ranking, the number given to sellerItem continues from the offset:
        // offset + index + 1.
        val items = list.page(call).mapIndexed { index, it -> state.sellerItem(it, member, offset + index + 1) }
        // Either flag wraps the page with the count of all matching stores.
        val withTotal = call.q("total-count") == "true" || call.q("is-first") == "true"
        return if (withTotal) ok(obj("total_count" to list.size, "sellers" to items)) else ok(items)
    }

    private fun followedSellers(call: Call): Answer {
        val member = state.memberOrNull(call) // a guest follows no store
        // Followed stores appear in the order they were followed, each looked up with
        // state.seller.
        return ok(member?.strs("bookmark_seller_ids").orEmpty().map { state.seller(it) }.page(call).map { state.sellerItem(it, member) })
    }

    /** Without a query: the store header (seller, best products, categories, events); with one: a product page. */
    private fun sellerProducts(call: Call): Answer {
        val seller = state.seller(call.p("id"))
        val own = state.products.filter { it.s("seller_id") == seller.s("id") }
        // Any of offset, limit, type or ranking switches to a product page of this store through
        // the shared pipeline.
        if (call.q("offset") != null || call.q("limit") != null || call.q("type") != null || call.q("ranking") != null) return products(call, own)
        val member = state.memberOrNull(call)
        // The store's categories are the distinct child categories of its products, looked up
        // among every root's children; an id found at no child level is dropped.
        val categories = own.map { it.i("category_id") }.distinct().mapNotNull { id ->
            state.data.objs("categories").flatMap { it.objs("categories") }.firstOrNull { it.i("id") == id }
                ?.let { obj("id" to id, "name" to it.s("name"), "product_count" to own.count { p -> p.i("category_id") == id }) }
        }
        // Coupons belonging to this store decide both flags; downloadable means at least one has
        // couponState 1 for this caller.
        val sellerCoupons = state.coupons.filter { it.s("seller_id") == seller.s("id") }
        // Best products are the top four by purchases, picks the four newest; an event is listed
        // when any of its products belongs to this store.
        return ok(obj(
            "seller" to state.sellerItem(seller, member),
            "best_products" to state.productItems(own.sortedByDescending { it.i("purchase_count") }.take(4), member),
            "pick_products" to state.productItems(own.sortedByDescending { it.l("created_time") }.take(4), member),
            "categories" to categories,
            "events" to state.events.filter { e -> state.eventProducts(e, null).any { it.s("seller_id") == seller.s("id") } }.map { state.eventItem(it, member) },
            "is_coupon_button" to sellerCoupons.isNotEmpty(),
            "is_coupon_downloadable" to sellerCoupons.any { state.couponState(it, member) == 1 },
        ))
    }

    private fun sellerCategoryProducts(call: Call): Answer {
        // Category 0 or a non-number means all of the store's products.
        val categoryId = call.p("category").toIntOrNull()
        // The seller id is compared with the path as given, so an unknown store gives an empty
        // list rather than an error.
        return products(call, state.products.filter {
            it.s("seller_id") == call.p("id") && (categoryId == null || categoryId == 0 || it.i("category_id") in state.categoryIds(categoryId))
        })
    }

    private fun searchSellerProducts(call: Call): Answer {
        val query = call.p("query").trim()
        // Store search applies no filters and matches product names only, ignoring case.
        val found = sorted(call, state.products.filter { it.s("seller_id") == call.p("id") && it.s("name")!!.contains(query, true) })
        val (start, page) = ranked(call, found)
        val items = state.productItems(page, state.memberOrNull(call), start)
        // Only total-count=true adds the total; is-first does not, unlike the other searches.
        return if (call.q("total-count") == "true") ok(obj("total_count" to found.size, "products" to items)) else ok(items)
    }

    /** Follows or unfollows a store; the member's list and the store's count change together. */
    fun follow(call: Call, sellerId: String, on: Boolean): Boolean {
        // state.member is used rather than memberOrNull, since a follow is written into the
        // member's record.
        val member = state.member(call)
        val seller = state.seller(sellerId)
        val list = member.arr("bookmark_seller_ids")
        val has = member.strs("bookmark_seller_ids").contains(sellerId)
        // Nothing changes when the store is already in the wanted state, so repeated calls leave
        // the count alone; the result tells whether anything changed, and the route handlers
        // ignore it.
        if (on == has) return false
        if (on) list.add(sellerId) else list.removeWhere { it.asString == sellerId }
        // The id list and bookmark_count move together: +1 on follow, -1 on unfollow.
        seller.addProperty("bookmark_count", seller.i("bookmark_count") + if (on) 1 else -1)
        return true
    }

    private fun followMany(call: Call): Answer {
        val member = state.member(call)
        // mdNos holds the store ids to follow.
        val ids = call.json().strs("mdNos")
        // Known ids are followed one by one; one already followed stays as it is but is still
        // listed as a success. Unknown ids go to fail_list.
        val (known, unknown) = ids.partition { id -> state.sellers.any { it.s("id") == id } }
        known.forEach { follow(call, it, true) }
        return ok(obj(
            "success_list" to known.map { state.sellerItem(state.seller(it), member) },
            "fail_list" to unknown.map { obj("id" to it) },
        ))
    }

    // endregion

    // region products

    private fun productDetail(call: Call): Answer {
        val product = state.product(call.p("id"))
        val member = state.memberOrNull(call)
        val seller = state.seller(product.s("seller_id"))
        // section2 answers only the seller's other products ranked by purchases, both inside the
        // seller item and at top level.
        if (call.q("res-type") == "section2") {
            val best = state.products.filter { it.s("seller_id") == seller.s("id") && it.s("id") != product.s("id") }.sortedByDescending { it.i("purchase_count") }
            return ok(obj(
                "seller" to state.sellerItem(seller, member).apply { add("best_products", json(state.productItems(best, member))) },
                "best_products" to state.productItems(best, member),
            ))
        }
        // The base item is extended with fields only the detail screen reads.
        val item = state.productItem(product, member)
        val id = product.s("id")!!
        item.addProperty("text", product.s("text"))
        item.addProperty("simple_text", product.s("text"))
        item.addProperty("detail_html", product.s("detail_html"))
        // A guest always gets false.
        item.addProperty("_isBookmark", member?.strs("bookmark_product_ids")?.contains(id) ?: false)
        // Delivery prices are sent as strings.
        item.addProperty("delivery_price", seller.i("delivery_price").toString())
        item.addProperty("free_delivery_price", seller.i("free_delivery_price").toString())
        item.addProperty("inquiry_count", state.inquiries.count { it.s("product_id") == id })
        item.addProperty("option_type", "1")
        item.addProperty("isExhibition", true) // every product the stand-in serves is on display (recently viewed lists show those)
        item.add("images", json(listOf(obj("id" to "${id}-img", "image_url" to product.s("image_url"), "image_thumbnail_url" to product.s("image_url")))))
        // Coupons that apply to this product are listed unless couponState is 4 for this caller,
        // then split by coupon_type.
        val coupons = state.coupons.filter { state.couponAppliesTo(it, id) && state.couponState(it, member) != 4 }.map { state.couponItem(it, member) }
        item.add("coupons", json(coupons))
        item.add("product_coupons", json(coupons.filter { it.s("coupon_type") == "product" }))
        item.add("cart_coupons", json(coupons.filter { it.s("coupon_type") == "cart" }))
        // True only when there are coupons and none of them is left in state 1.
        item.addProperty("is_coupon_download_completed", coupons.isNotEmpty() && coupons.none { it.i("state") == 1 })
        // Purchased means one of this member's orders has an item for this product; always false
        // for a guest.
        item.addProperty("is_purchased", member != null && state.orders.any { o -> o.s("member_id") == member.s("id") && o.objs("items").any { it.s("product_id") == id } })
        item.add("options", json(product.objs("options").map { state.optionItem(product, it) }))
        // Built by hand rather than with ok, since this answer carries an info block beside meta
        // and data; res-type defaults to section1 and version to empty.
        return Answer(200, obj(
            "meta" to obj("code" to 200, "message" to "OK"),
            "data" to item,
            "info" to obj("res_type" to (call.q("res-type") ?: "section1"), "version" to (call.q("version") ?: ""), "search_word" to call.q("search-word")),
        ).toString())
    }

    private fun options(call: Call): Answer {
        val product = state.product(call.p("id"))
        return ok(product.objs("options").map { state.optionItem(product, it) })
    }

    private fun recommended(call: Call): Answer {
        val product = state.product(call.p("id"))
        // The root category id, or null when the product's category has no root.
        val root = state.rootCategoryOf(product.i("category_id"))?.i("id")
        // Other products sharing that root, most reviewed first; with no root, every other product
        // qualifies.
        val list = state.products.filter { it.s("id") != product.s("id") && (root == null || state.rootCategoryOf(it.i("category_id"))?.i("id") == root) }
            .sortedByDescending { state.reviewsOf(it.s("id")!!).size }
        // Up to limit products, 10 by default.
        return ok(state.productItems(list.take(call.qInt("limit", 10)), state.memberOrNull(call)))
    }

    /** Likes or unlikes a product; answers its new like state and count. */
    private fun like(call: Call, on: Boolean): Answer {
        val member = state.member(call)
        val product = state.product(call.p("id"))
        val id = product.s("id")!!
        val has = member.strs("bookmark_product_ids").contains(id)
        // Only a real change moves the list and the count, so liking twice counts once; the answer
        // always reports the requested state.
        if (on != has) {
            if (on) member.arr("bookmark_product_ids").add(id) else member.arr("bookmark_product_ids").removeWhere { it.asString == id }
            product.addProperty("bookmark_count", product.i("bookmark_count") + if (on) 1 else -1)
        }
        return ok(obj("id" to id, "is_bookmark" to on, "bookmark_count" to product.i("bookmark_count")))
    }

    /** embed=category-groups (the list's first page): `{categoryGroups, products}`; else the page of liked products. */
    private fun likedProducts(call: Call): Answer {
        val member = state.memberOrNull(call) // a guest (the tab is open to one) has liked nothing
        // Likes are appended by like, so reversing puts the newest first.
        val liked = member?.strs("bookmark_product_ids").orEmpty().reversed().map { state.product(it) }
        // category-group-id wins over category-no; 0 or neither keeps every liked product.
        val group = call.q("category-group-id")?.toIntOrNull() ?: call.q("category-no")?.toIntOrNull()
        val inGroup = liked.filter { group == null || group == 0 || state.rootCategoryOf(it.i("category_id"))?.i("id") == group }
        val items = state.productItems(inGroup.page(call), member, call.qInt("offset", 0))
        if (call.q("embed") != "category-groups") return ok(items)
        // Groups come from all liked products, not just the selected group or page, so the group
        // list stays the same whichever group is chosen.
        val groups = liked.mapNotNull { state.rootCategoryOf(it.i("category_id")) }.distinct()
            .map { obj("id" to it.i("id"), "name" to it.s("name"), "name_kor" to it.s("name")) }
        // total_count counts the selected group's products before paging.
        return ok(obj("categoryGroups" to groups, "total_count" to inGroup.size, "products" to items))
    }

    // endregion

    // region events

    private fun landing(call: Call): Answer {
        val member = state.memberOrNull(call)
        val now = state.now()
        val type = call.p("type")
        // type all takes every landing.
        val all = state.landings.filter { it.s("landing") == type || type == "all" }
        val live = all.filter { it.l("start_time") <= now && it.l("end_time") > now }
        // imminent keeps live landings ending within three days and new those started within seven
        // (times are in seconds, 86400 per day); any other progress goes to byProgress over all
        // landings, live or not.
        val list = when (call.q("progress")) {
            "imminent" -> live.filter { it.l("end_time") - now < 3 * 86400 }
            "new" -> live.filter { now - it.l("start_time") < 7 * 86400 }
            else -> byProgress(call, all)
        }
        // new_events and imminent_events are always built from the live landings whatever the
        // progress; only events is paged.
        return ok(obj(
            "new_events" to live.filter { now - it.l("start_time") < 7 * 86400 }.map { state.landingItem(it, member) },
            "imminent_events" to live.filter { it.l("end_time") - now < 3 * 86400 }.map { state.landingItem(it, member) },
            "events" to list.page(call).map { state.landingItem(it, member) },
        ))
    }

    /** progress (or sub-type) = end | closed (ended), plan (upcoming), all, a brand issue's kind (its live ones); else the live events. */
    private fun byProgress(call: Call, all: List<JsonObject>): List<JsonObject> {
        val now = state.now()
        // progress wins over sub-type. In landing, progress=new is handled before this point, so
        // here new is reached only through sub-type; e.g. sub-type=sale keeps live entries whose
        // sub_tag is sale.
        return when (val key = call.q("progress") ?: call.q("sub-type")) {
            "end", "closed" -> all.filter { it.l("end_time") <= now }
            "plan" -> all.filter { it.l("start_time") > now }
            "all" -> all
            "lookbook", "sale", "new", "event" -> all.filter { it.s("sub_tag") == key && it.l("start_time") <= now && it.l("end_time") > now }
            else -> all.filter { it.l("start_time") <= now && it.l("end_time") > now }
        }
    }

    private fun events(call: Call): Answer {
        val member = state.memberOrNull(call)
        val now = state.now()
        // type filters events by their landing; without it every event is kept.
        val all = state.events.filter { call.q("type") == null || it.s("landing") == call.q("type") }
        val live = all.filter { it.l("start_time") <= now && it.l("end_time") > now }
        // new_events are live events started within seven days; events follows progress or
        // sub-type through byProgress and is paged.
        return ok(obj(
            "new_events" to live.filter { now - it.l("start_time") < 7 * 86400 }.map { state.eventItem(it, member) },
            "events" to byProgress(call, all).page(call).map { state.eventItem(it, member) },
        ))
    }

    private fun event(call: Call): Answer {
        val event = state.event(call.p("id"))
        val member = state.memberOrNull(call)
        // is_tag is true only with two or more tags; product_groups shows only the first tag's
        // products, or null when there is no tag.
        val tags = event.objs("tags")
        // Each coupon id is looked up through state.coupon; html_coupon_data repeats the id as
        // both value and list.
        val coupons = event.strs("coupon_ids").map { state.coupon(it) }
        return ok(obj(
            "id" to event.s("id"), "name" to event.s("name"), "title" to event.s("title"), "text" to event.s("text"),
            "date_text" to event.s("date_text"), "image_url" to event.s("image_url"), "is_answer" to event.b("is_answer"),
            "is_tag" to (tags.size > 1), "tags" to tags.map { obj("id" to it.s("id"), "name" to it.s("name")) },
            "detail_html" to event.s("detail_html"), "type" to event.s("landing"),
            "start_time" to event.l("start_time"), "end_time" to event.l("end_time"),
            "product_groups" to tags.firstOrNull()?.let { tag ->
                obj("tag" to obj("id" to tag.s("id"), "name" to tag.s("name")),
                    "products" to state.productItems(tag.strs("product_ids").map { state.product(it) }, member))
            },
            "html_coupon_data" to coupons.map { obj("value" to it.s("id"), "list" to it.s("id")) },
            "coupons" to coupons.map { state.couponItem(it, member) },
        ))
    }

    // endregion
}
