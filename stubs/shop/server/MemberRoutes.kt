// A stand-in server for the app's backends: versions and texts, the member's profile, push
// consent, phone verification, SNS links and password, reviews, Q&A, event comments and alarms,
// answered from state.
package shop.server

import com.google.gson.JsonObject
import shop.server.StandInServer.state

object MemberRoutes {
    private const val C = "commerce-api.example/v1"
    private const val S = "store-api.example/v1"
    private const val S2 = "store-api.example/v2"
    private const val M = "member.example/v2"

    val routes = listOf(
        Route("GET $S2/versions") { ok(state.data.o("versions")) },
        Route("GET $S2/texts") { ok(state.data.o("texts")) },
        Route("GET $M/text") { ok(state.data.o("signup_login_text")) },
        Route("GET $M/users/self") { call -> ok(state.profile(state.member(call))) },
        Route("GET $C/users/self/meta") { userMeta(it) },
        Route("GET $C/users/add-info") { addInfo(it) },
        Route("POST $M/users/push") { call -> push(call, true) },
        Route("DELETE $M/users/push") { call -> push(call, false) },
        Route("GET $M/merge/old-member-no") { call -> ok(state.member(call).arr("old_member_nos")) },
        Route("GET $M/users/self/recommend-code") { call ->
            val member = state.member(call)
            ok(obj("recommend_code" to member.s("recommend_code"), "image_url" to "https://image.example/invite.png", "text" to "친구를 초대하고 적립금을 받으세요"))
        },
        Route("POST $M/users/verification/phone") { sendCode(it) },
        Route("GET common.example/sms/certify/{phone}/{code}") { checkCode(it) },
        Route("PUT $M/users/self/verification") { verifySelf(it) },
        Route("GET $M/users/verification/{id}") { call ->
            ok(state.data.objs("verification_results").firstOrNull { it.s("id") == call.p("id") } ?: throw Fail(404, 404, "본인인증 정보가 없습니다."))
        },
        Route("POST $M/users/modify") { modify(it) },
        Route("GET $M/users/sns/account") { call -> ok(state.member(call).objs("sns_accounts").map { snsView(it) }) },
        Route("PUT $M/users/sns/account/on") { linkSns(it) },
        Route("PUT $M/users/sns/account/{no}/off") { unlinkSns(it) },
        Route("PUT $M/users/self/password") { changePassword(it) },
        Route("PUT $M/users/username/{name}/transform") { makePassword(it) },
        // reviews
        Route("GET $S2/products/{id}/reviews/meta") { reviewMeta(it) },
        Route("GET $S2/products/{id}/reviews/images") { reviewImages(it) },
        Route("GET $S2/products/{id}/reviews") { productReviews(it) },
        Route("GET $S2/products/{id}/reviews/is-available") { reviewAvailable(it) },
        Route("POST $S2/reviews/{id}/likes") { call -> likeReview(call, true) },
        Route("DELETE $S2/reviews/{id}/likes") { call -> likeReview(call, false) },
        Route("GET $S2/report/reasons") { ok(state.data.objs("report_reasons")) },
        Route("POST $S2/report/{item}/{reason}") { report(it) },
        Route("GET $S2/reviews/additional-info") { additionalInfo() },
        Route("POST $S2/reviews") { writeReview(it) },
        Route("POST $S2/reviews/{id}/modify") { modifyReview(it) },
        Route("DELETE $S2/reviews/{id}") { deleteReview(it) },
        Route("GET $S2/users/{user}/reviews") { userReviews(it) },
        Route("GET $S2/users/{user}/reviews/count") { call -> ok(obj("writable_review_count" to writable(ownUser(call)).size)) },
        // Q&A
        Route("GET $C/products/{id}/inquiries") { call -> ok(inquiryPage(call).second) },
        Route("GET $S/products/{id}/inquiries") { call ->
            val (total, page) = inquiryPage(call)
            ok(obj("total_count" to total, "inquiries" to page, "inquiry_types" to state.data.objs("inquiry_types")))
        },
        Route("POST $C/products/{id}/inquiries") { ask(it) },
        Route("DELETE $S/products/{id}/inquiries/{inquiry}") { deleteInquiry(it) },
        Route("GET $C/users/self/inquiries") { myInquiries(it) },
        // event comments
        Route("GET $S2/events/{id}/comments") { comments(it) },
        Route("POST $S2/events/{id}/comments") { comment(it) },
        Route("DELETE $S2/events/{id}/comments/{comment}") { deleteComment(it) },
        // alarms
        Route("GET $S/alarms") { call -> ok(state.member(call).objs("alarms").sortedByDescending { it.l("created_time") }.page(call) { it.s("id") }) },
        Route("GET $C/alarms/newcount") { call -> ok(obj("count" to state.member(call).objs("alarms").count { it.b("is_new") })) },
        Route("PUT $S/alarms/confirm") { call -> state.member(call).objs("alarms").forEach { it.addProperty("is_new", false) }; ok(null) },
    )

    // region profile and counts

    /** A guest (the cart asks after each delete) has its session's cart and nothing else. */
    private fun userMeta(call: Call): Answer {
        val member = state.memberOrNull(call)
        return ok(obj(
            "cart_count" to OrderRoutes.cartOf(call).size(),
            "coupon_count" to (member?.let { state.heldCoupons(it).size } ?: 0),
            "point" to (member?.i("point") ?: 0),
            "alarm_new_count" to (member?.objs("alarms")?.count { it.b("is_new") } ?: 0),
            "writable_review_count" to (member?.let { writable(it).size } ?: 0),
            "bookmark_product_count" to (member?.strs("bookmark_product_ids")?.size ?: 0),
            "bookmark_seller_count" to (member?.strs("bookmark_seller_ids")?.size ?: 0),
        ))
    }

    private fun addInfo(call: Call): Answer {
        val member = state.member(call)
        val orders = state.orders.filter { it.s("member_id") == member.s("id") }
        val lines = orders.flatMap { it.objs("items") }
        return ok(obj(
            "seller_bookmark_count" to member.strs("bookmark_seller_ids").size,
            "coupon_count" to state.heldCoupons(member).size,
            "writable_review_count" to writable(member).size,
            "last_purchase_time" to (orders.maxOfOrNull { it.l("created_time") } ?: 0L),
            "order_info" to obj(
                "total_count" to orders.size, "total_quantity" to lines.sumOf { it.i("qty") }, "total_price" to lines.sumOf { it.i("price") },
                "total_order_detail_count" to lines.size, "total_order_detail_cancel_count" to lines.count { it.s("status") == "cancelled" },
            ),
        ))
    }

    /** Turns push consent on or off for one channel (type app, sms, email, new_night) or all. */
    private fun push(call: Call, on: Boolean): Answer {
        val member = state.member(call)
        val push = member.o("push") ?: JsonObject().also { member.add("push", it) }
        val keys = when (call.q("type")) {
            "app" -> listOf("is_marketing")
            "sms" -> listOf("is_marketing_sms")
            "email" -> listOf("is_marketing_email")
            "new_night" -> listOf("is_night")
            "all" -> listOf("is_marketing", "is_marketing_sms", "is_marketing_email")
            else -> throw Fail(400, 400, "알림 종류를 확인해주세요.")
        }
        keys.forEach { push.addProperty(it, on) }
        return ok(obj("completed_time" to state.now(), "push" to push))
    }

    // endregion

    // region verification, profile, SNS, password

    private fun pending() = state.data.o("certifications") ?: JsonObject().also { state.data.add("certifications", it) }

    private fun sendCode(call: Call): Answer {
        val body = call.json()
        val phone = body.s("telephone").orEmpty().replace("-", "")
        if (!Regex("01\\d{8,9}").matches(phone)) throw Fail(400, 400, "휴대폰 번호를 확인해주세요.")
        val member = state.memberOrNull(call)
        if (member != null && body.s("validate_type") == "modify" && member.s("telephone") == phone) throw Fail(400, 4024, "기존과 다른 번호를 입력해 주세요.")
        val owner = state.members.firstOrNull { it.s("telephone") == phone && it != member }
        // No text message is sent here: every phone gets the same code, the sms_code held in state
        // data, kept under the phone number without dashes until checkCode matches it. A phone
        // verification backend would send the code to the phone by SMS instead.
        pending().add(phone, obj("code" to state.data.s("sms_code"), "sent_time" to state.now()))
        return ok(obj("telephone" to phone, "is_available" to (owner == null), "is_withdrawn" to false, "days_until_rejoin" to 0))
    }

    private fun checkCode(call: Call): Answer {
        val phone = call.p("phone").replace("-", "")
        val entry = pending().o(phone)
        if (entry == null || entry.s("code") != call.p("code")) throw Fail(400, 4008, "인증번호가 일치하지 않습니다.")
        val id = state.nextId("cert")
        entry.addProperty("certification_id", id)
        return ok(obj("certification_id" to id))
    }

    /** The phone a certification id was issued for, or 4008. */
    private fun certifiedPhone(certificationId: String?): String =
        pending().entrySet().firstOrNull { it.value.asJsonObject.s("certification_id") == certificationId && certificationId != null }?.key
            ?: throw Fail(400, 4008, "인증번호가 일치하지 않습니다.")

    private fun verifySelf(call: Call): Answer {
        val member = state.member(call)
        val body = call.json()
        when (body.i("verification_type")) {
            2 -> {
                val phone = certifiedPhone(body.s("certification_id"))
                if (body.s("telephone")?.replace("-", "")?.let { it != phone } == true) throw Fail(400, 4008, "인증번호가 일치하지 않습니다.")
                member.addProperty("telephone", phone)
            }
            1 -> state.data.objs("verification_results").firstOrNull { it.s("id") == body.s("verification_result_id") }
                ?.let { member.addProperty("telephone", it.s("telephone")) } ?: throw Fail(404, 404, "본인인증 정보가 없습니다.")
            else -> throw Fail(400, 400, "인증 방식을 확인해주세요.")
        }
        member.addProperty("is_certification", true)
        return ok(null)
    }

    private fun modify(call: Call): Answer {
        val member = state.member(call)
        val body = call.json()
        body.s("telephone")?.replace("-", "")?.takeIf { it != member.s("telephone") }?.let { phone ->
            if (body.s("certification_id") != null && certifiedPhone(body.s("certification_id")) != phone) throw Fail(400, 4008, "인증번호가 일치하지 않습니다.")
            if (body.s("certification_id") == null) throw Fail(400, 4008, "휴대폰 인증을 해주세요.")
            member.addProperty("telephone", phone)
        }
        body.s("email")?.let {
            if (!it.contains("@")) throw Fail(400, 400, "이메일을 확인해주세요.")
            member.addProperty("email", it)
        }
        (body.s("update_name") ?: body.s("name"))?.takeIf { it.isNotBlank() }?.let { member.addProperty("name", it) }
        // The uploaded image is neither read nor kept. Only whether the multipart body has a file
        // part matters, and the new image_url is built from the member id and the current time,
        // with no uploaded bytes behind it.
        if (call.fileParts() > 0) member.addProperty("image_url", "https://image.example/${member.s("id")}-${state.now()}.png")
        return ok(obj(
            "id" to member.s("id"), "name" to member.s("name"), "image_url" to member.s("image_url"),
            "completed_phrase" to obj("title" to "회원정보를 수정했어요.", "contents" to "", "button_text" to "확인"),
        ))
    }

    private val snsNames = mapOf("K" to "카카오", "N" to "네이버", "G" to "구글", "F" to "페이스북", "A" to "애플")

    /** The type id is the provider code the app links with and matches its buttons by (K, N, G, F, A). */
    private fun snsView(account: JsonObject) = account.s("type")?.take(1)?.uppercase().let { code ->
        obj(
            "id" to account.s("id"), "sns_id" to account.s("sns_id"), "sns_common_id" to account.s("sns_common_id"),
            "type" to obj("id" to code, "name" to snsNames[code], "en_name" to account.s("type")),
        )
    }

    private fun linkSns(call: Call): Answer {
        val member = state.member(call)
        val body = call.json()
        val snsId = body.s("sns_id") ?: throw Fail(400, 400, "SNS 계정 정보를 확인해주세요.")
        val type = body.s("sns_type").orEmpty()
        val owner = state.members.firstOrNull { m -> m.objs("sns_accounts").any { it.s("sns_id") == snsId } }
        if (owner != null && owner != member) throw Fail(400, 4023, "이미 다른 계정에 연동된 SNS 계정입니다.")
        if (owner == null) {
            member.arr("sns_accounts").add(obj("id" to state.nextId("sns"), "sns_id" to snsId, "sns_common_id" to (body.s("sns_common_id") ?: snsId), "type" to type))
        }
        return ok(null)
    }

    private fun unlinkSns(call: Call): Answer {
        val member = state.member(call)
        val account = member.objs("sns_accounts").firstOrNull { it.s("id") == call.p("no") } ?: throw Fail(404, 404, "연동된 계정이 없습니다.")
        if (member.s("password").isNullOrEmpty() && member.objs("sns_accounts").size == 1) {
            throw Fail(400, 4021, "비밀번호를 설정하시면 해제가 가능합니다.", snsView(account))
        }
        member.arr("sns_accounts").removeWhere { it.asJsonObject.s("id") == account.s("id") }
        return ok(null)
    }

    private fun checkNewPassword(password: String?) {
        if (password == null || password.length !in 8..20 || password.none { it.isDigit() } || password.none { it.isLetter() }) {
            throw Fail(400, 4012, "비밀번호는 영문, 숫자를 포함해 8~20자로 입력해주세요.")
        }
    }

    /** Changes the password (4011 when the current one is wrong) and answers a new token. */
    private fun changePassword(call: Call): Answer {
        val member = state.member(call)
        val body = call.json()
        if (body.s("password") != member.s("password")) throw Fail(400, 4011, "현재 비밀번호가 일치하지 않습니다.")
        checkNewPassword(body.s("change_password"))
        member.addProperty("password", body.s("change_password"))
        member.addProperty("token", "token-${member.s("id")}-${state.nextId("t")}")
        return ok(obj("token" to member.s("token")))
    }

    /** Gives an SNS-only member a user name and password, then unlinks the named SNS account. */
    private fun makePassword(call: Call): Answer {
        val member = state.member(call)
        val body = call.json()
        if (!member.s("password").isNullOrEmpty()) throw Fail(400, 400, "이미 비밀번호가 있습니다.")
        checkNewPassword(body.s("password"))
        val name = call.p("name")
        if (state.members.any { it != member && it.s("username") == name }) throw Fail(400, 400, "이미 사용 중인 아이디입니다.")
        member.addProperty("username", name)
        member.addProperty("password", body.s("password"))
        body.s("member_sns_account_no")?.let { no -> member.arr("sns_accounts").removeWhere { it.asJsonObject.s("id") == no } }
        return ok(null)
    }

    // endregion

    // region reviews

    /** A product's reviews; reported ones stay listed and counted: the app hides its member's reports itself (review_report_ids). */
    @Suppress("UNUSED_PARAMETER")
    private fun visibleReviews(call: Call, productId: String): List<JsonObject> = state.reviewsOf(productId)

    private fun reviewView(review: JsonObject, member: JsonObject?): JsonObject {
        val own = member != null && review.s("user_id") == member.s("id")
        val product = state.product(review.s("product_id"))
        val images = review.objs("images").map {
            obj("id" to it.s("id"), "image_url" to it.s("image_url"), "image_medium_url" to it.s("image_url"), "image_thumbnail_url" to it.s("image_url"))
        }
        return obj(
            "id" to review.s("id"), "created_time" to review.l("created_time"), "type" to if (images.isEmpty()) "text" else "photo",
            "text" to review.s("text"), "like_count" to review.strs("liked_by").size,
            "product" to obj("id" to review.s("option_id"), "parent_id" to product.s("id"), "name" to product.s("name"), "option_name" to review.s("option_name"),
                "seller_id" to product.s("seller_id"), "image_thumbnail_url" to product.s("image_url")),
            // Members keep no body sizes here: "0" and "00" are the app's "not given".
            "user" to obj("id" to review.s("user_id"), "name" to review.s("user_name"), "height" to "0", "shirt_size" to "00", "pants_size" to "00", "footwear_size" to "00"),
            "evaluation" to obj("satisfaction" to review.i("satisfaction")),
            "images" to images, "photo_reviews" to images.map { obj("id" to it.s("id"), "image_thumb_url" to it.s("image_url")) },
            "is_liked" to (member != null && review.strs("liked_by").contains(member.s("id"))),
            "is_own_review" to own, "is_modifiable" to own, "is_deletable" to own,
            // The author's review points, not paid yet.
            "point_status" to if (own) obj("code" to "PS01", "name" to "지급예정") else null,
        )
    }

    private fun reviewMeta(call: Call): Answer {
        state.product(call.p("id"))
        val reviews = visibleReviews(call, call.p("id"))
        val photo = reviews.filter { it.objs("images").isNotEmpty() }
        return ok(obj(
            "total_review_count" to reviews.size, "photo_review_count" to photo.size, "text_review_count" to reviews.size - photo.size,
            "photo_count" to photo.sumOf { it.objs("images").size }, "is_cloth" to (state.rootCategoryOf(state.product(call.p("id")).i("category_id"))?.i("id") == 1),
            "statistics" to obj("satisfaction" to if (reviews.isEmpty()) 0.0 else reviews.map { it.i("satisfaction") }.average()),
        ))
    }

    private fun reviewImages(call: Call): Answer {
        state.product(call.p("id"))
        val member = state.memberOrNull(call)
        return ok(visibleReviews(call, call.p("id")).flatMap { review ->
            review.objs("images").map {
                obj("id" to it.s("id"), "image_url" to it.s("image_url"), "image_medium_url" to it.s("image_url"), "image_thumbnail_url" to it.s("image_url"),
                    "review" to reviewView(review, member))
            }
        }.page(call))
    }

    /** version=2101 answers the page of reviews; otherwise `{total_count, is_cloth, statistics, reviews}`. */
    private fun productReviews(call: Call): Answer {
        state.product(call.p("id"))
        val member = state.memberOrNull(call)
        var reviews = visibleReviews(call, call.p("id"))
        if (call.q("type") == "photo" || call.q("tab-type") == "photo" || call.q("is-photo") == "true") reviews = reviews.filter { it.objs("images").isNotEmpty() }
        call.q("satisfaction")?.split(",")?.mapNotNull { it.toIntOrNull() }?.takeIf { it.isNotEmpty() }?.let { s -> reviews = reviews.filter { it.i("satisfaction") in s } }
        reviews = when (call.q("sort") ?: call.q("order")) {
            "like", "likes" -> reviews.sortedByDescending { it.strs("liked_by").size }
            "score-high" -> reviews.sortedByDescending { it.i("satisfaction") }
            "score-low" -> reviews.sortedBy { it.i("satisfaction") }
            "old" -> reviews.sortedBy { it.l("created_time") }
            else -> reviews.sortedByDescending { it.l("created_time") }
        }
        val page = reviews.page(call) { it.s("id") }.map { reviewView(it, member) }
        if (call.q("version") == "2101") return ok(page)
        return ok(obj(
            "total_count" to reviews.size, "is_cloth" to false,
            "statistics" to obj("satisfaction" to if (reviews.isEmpty()) 0.0 else reviews.map { it.i("satisfaction") }.average()),
            "reviews" to page,
        ))
    }

    /** Delivered order lines of the member that have no review yet. */
    private fun writable(member: JsonObject): List<Pair<JsonObject, JsonObject>> =
        state.orders.filter { it.s("member_id") == member.s("id") }.flatMap { order ->
            order.objs("items").filter { (it.s("status") ?: order.s("status")) == "delivered" && state.reviews.none { r -> r.s("order_detail_no") == it.s("id") } }
                .map { order to it }
        }

    private fun reviewAvailable(call: Call): Answer {
        val member = state.member(call)
        val productId = call.p("id")
        val detail = call.q("order-detail-no") ?: call.q("order-detail-id")
        val line = writable(member).firstOrNull { (_, item) -> (item.s("product_id") == productId || item.s("option_id") == productId) && (detail == null || item.s("id") == detail) }
        return ok(obj(
            "is_available" to (line != null),
            "available_reason" to if (line == null) obj("id" to "1", "title" to "리뷰를 쓸 수 없어요", "text" to "배송이 완료된 주문만 리뷰를 쓸 수 있어요.") else null,
        ))
    }

    /** Likes or unlikes a review; 1003 when it is already in that state. */
    private fun likeReview(call: Call, on: Boolean): Answer {
        val member = state.member(call)
        val review = state.reviews.firstOrNull { it.s("id") == call.p("id") } ?: throw Fail(404, 404, "리뷰 정보가 없습니다.")
        val likedBy = review.arr("liked_by")
        if (review.strs("liked_by").contains(member.s("id")) == on) throw Fail(400, 1003, if (on) "이미 좋아요한 리뷰입니다." else "좋아요하지 않은 리뷰입니다.")
        if (on) likedBy.add(member.s("id")) else likedBy.removeWhere { it.asString == member.s("id") }
        return ok(null)
    }

    private fun report(call: Call): Answer {
        val member = state.member(call)
        val review = state.reviews.firstOrNull { it.s("id") == call.p("item") } ?: throw Fail(404, 404, "리뷰 정보가 없습니다.")
        if (state.data.objs("report_reasons").none { it.s("id") == call.p("reason") }) throw Fail(404, 404, "신고 사유를 확인해주세요.")
        if (!review.strs("reported_by").contains(member.s("id"))) review.arr("reported_by").add(member.s("id"))
        return ok(null)
    }

    private fun additionalInfo(): Answer = ok(obj(
        "is_cloth" to true,
        "shirt_size" to listOf("S", "M", "L", "XL").map { obj("code" to it, "name" to it) },
        "pants_size" to listOf("26", "28", "30", "32").map { obj("code" to it, "name" to it) },
        "wearing_sensations" to listOf("small" to "작아요", "fit" to "잘 맞아요", "big" to "커요").map { obj("code" to it.first, "name" to it.second) },
        "point_benefits" to obj("text_review_point" to 100, "photo_review_point" to 500),
    ))

    /**
     * Only the number of file parts is used. Each part gets a fresh id and a URL built from the
     * review id, its position and the time, and the file contents are dropped rather than stored.
     */
    private fun newImages(call: Call, reviewId: String) =
        // Image ids are numbers: My reviews reads them so, and the review page sends them back to delete.
        (1..call.fileParts()).map { obj("id" to state.nextId(""), "image_url" to "https://image.example/$reviewId-$it-${state.now()}.png") }

    private fun writeReview(call: Call): Answer {
        val member = state.member(call)
        val body = call.json()
        val detailNo = body.s("order_detail_no")
        val (_, item) = writable(member).firstOrNull { it.second.s("id") == detailNo } ?: throw Fail(400, 4001, "리뷰를 쓸 수 없는 주문입니다.")
        // The review's product is the ordered line's: its option and its product.
        val sent = body.o("product")
        if (sent?.s("id") != item.s("option_id") || sent?.s("parent_id") != item.s("product_id")) throw Fail(400, 4001, "리뷰를 쓸 수 없는 주문입니다.")
        val satisfaction = body.o("evaluation")?.i("satisfaction") ?: 0
        if (satisfaction !in 1..5) throw Fail(400, 400, "만족도를 선택해주세요.")
        if (body.s("text").isNullOrBlank()) throw Fail(400, 400, "리뷰 내용을 입력해주세요.")
        val (_, option) = state.option(item.s("option_id"))
        val id = state.nextId("rv")
        val images = newImages(call, id)
        state.data.arr("reviews").add(obj(
            "id" to id, "product_id" to item.s("product_id"), "option_id" to option.s("id"), "option_name" to option.s("name"),
            "order_detail_no" to detailNo, "user_id" to member.s("id"), "user_name" to member.s("nickname"), "text" to body.s("text"),
            "satisfaction" to satisfaction, "created_time" to state.now(), "images" to images, "liked_by" to listOf<String>(),
        ))
        state.addPoint(member, if (images.isEmpty()) 100 else 500, "리뷰 작성 적립금")
        return ok(null)
    }

    private fun ownReview(call: Call): Pair<JsonObject, JsonObject> {
        val member = state.member(call)
        val review = state.reviews.firstOrNull { it.s("id") == call.p("id") } ?: throw Fail(404, 404, "리뷰 정보가 없습니다.")
        if (review.s("user_id") != member.s("id")) throw Fail(403, 403, "내 리뷰만 고칠 수 있어요.")
        return member to review
    }

    private fun modifyReview(call: Call): Answer {
        val (member, review) = ownReview(call)
        val body = call.json()
        body.s("text")?.takeIf { it.isNotBlank() }?.let { review.addProperty("text", it) }
        body.o("evaluation")?.i("satisfaction")?.takeIf { it in 1..5 }?.let { review.addProperty("satisfaction", it) }
        body.s("delete_image_id")?.split(",")?.map { it.trim() }?.let { ids -> review.arr("images").removeWhere { it.asJsonObject.s("id") in ids } }
        newImages(call, review.s("id")!!).forEach { review.arr("images").add(it) }
        return ok(reviewView(review, member))
    }

    private fun deleteReview(call: Call): Answer {
        val (_, review) = ownReview(call)
        state.data.arr("reviews").removeWhere { it.asJsonObject.s("id") == review.s("id") }
        return ok(null)
    }

    /** The member a users/{id} path names; only the member themself. */
    private fun ownUser(call: Call): JsonObject {
        val member = state.member(call)
        if (call.p("user") != member.s("id") && call.p("user") != "self") throw Fail(403, 403, "권한이 없습니다.")
        return member
    }

    /** tab-type=writable: lines to review; else written reviews. embed=total-count wraps the page with its total. */
    private fun userReviews(call: Call): Answer {
        val member = ownUser(call)
        val withTotal = call.q("embed") == "total-count"
        if (call.q("tab-type") == "writable") {
            val lines = writable(member)
            val page = lines.page(call).map { (order, item) ->
                val (product, option) = state.option(item.s("option_id"))
                // The row names the line in its text ({} bold) and opens the review page with its product and seller.
                obj("id" to item.s("id"), "order_detail_no" to item.s("id"), "order_id" to order.s("id"), "created_time" to order.l("created_time"),
                    "order_completed_time" to order.l("created_time"), "text" to obj("content" to "{${product.s("name")}}\n${option.s("name")}"),
                    "seller" to state.sellerItem(state.seller(product.s("seller_id")), member),
                    "product" to obj("id" to option.s("id"), "parent_id" to product.s("id"), "name" to product.s("name"), "option_name" to option.s("name"),
                        "image_url" to product.s("image_url"), "image_thumbnail_url" to product.s("image_url"), "seller_id" to product.s("seller_id")))
            }
            return if (withTotal) ok(obj("total_count" to lines.size, "products" to page)) else ok(page)
        }
        val reviews = state.reviews.filter { it.s("user_id") == member.s("id") }.sortedByDescending { it.l("created_time") }
        val page = reviews.page(call).map { reviewView(it, member) }
        return if (withTotal) ok(obj("total_count" to reviews.size, "reviews" to page)) else ok(page)
    }

    // endregion

    // region Q&A

    private fun inquiryView(inquiry: JsonObject, member: JsonObject?): JsonObject {
        val own = member != null && inquiry.s("user_id") == member.s("id")
        val hidden = inquiry.b("is_secret") && !own
        val answer = inquiry.o("answer")
        return obj(
            "id" to inquiry.s("id"), "text" to if (hidden) "비밀글입니다." else inquiry.s("text"), "created_time" to inquiry.l("created_time"),
            "user" to obj("id" to inquiry.s("user_id"), "name" to inquiry.s("user_name")), "is_secret" to inquiry.b("is_secret"),
            "isMe" to own, "is_me" to own, "isAnswer" to (answer != null), "is_answer" to (answer != null), "type_id" to inquiry.s("type_id"),
            "answer" to answer?.takeUnless { hidden }?.let { obj("id" to "${inquiry.s("id")}-a", "text" to it.s("text"), "created_time" to it.l("created_time")) },
            "seller" to state.sellerItem(state.seller(state.product(inquiry.s("product_id")).s("seller_id")), null),
        )
    }

    /** The product's questions (type=self: the member's own), newest first: total and page. */
    private fun inquiryPage(call: Call): Pair<Int, List<JsonObject>> {
        state.product(call.p("id"))
        val member = if (call.q("type") == "self") state.member(call) else state.memberOrNull(call)
        val list = state.inquiries.filter { it.s("product_id") == call.p("id") && (call.q("type") != "self" || it.s("user_id") == member!!.s("id")) }
            .sortedByDescending { it.l("created_time") }
        return list.size to list.page(call) { it.s("id") }.map { inquiryView(it, member) }
    }

    private fun ask(call: Call): Answer {
        val member = state.member(call)
        val product = state.product(call.p("id"))
        val body = call.json()
        val text = body.s("text").orEmpty()
        if (text.isBlank() || text.length > 500) throw Fail(400, 400, "문의 내용은 1~500자로 입력해주세요.")
        state.data.arr("inquiries").add(obj(
            "id" to state.nextId("q"), "product_id" to product.s("id"), "user_id" to member.s("id"), "user_name" to member.s("nickname"),
            "text" to text, "is_secret" to body.b("is_secret"), "type_id" to (body.s("type_id") ?: body.s("type") ?: "1"), "created_time" to state.now(),
        ))
        return ok(null)
    }

    private fun deleteInquiry(call: Call): Answer {
        val member = state.member(call)
        val inquiry = state.inquiries.firstOrNull { it.s("id") == call.p("inquiry") && it.s("product_id") == call.p("id") } ?: throw Fail(404, 404, "문의 정보가 없습니다.")
        if (inquiry.s("user_id") != member.s("id")) throw Fail(403, 403, "내 문의만 지울 수 있어요.")
        state.data.arr("inquiries").removeWhere { it.asJsonObject.s("id") == inquiry.s("id") }
        return ok(null)
    }

    private fun myInquiries(call: Call): Answer {
        val member = state.member(call)
        val list = state.inquiries.filter { it.s("user_id") == member.s("id") }.sortedByDescending { it.l("created_time") }
            .filter { inquiry -> when (call.q("type")) { "answered" -> inquiry.o("answer") != null; "waiting" -> inquiry.o("answer") == null; else -> true } }
        return ok(list.page(call) { it.s("id") }.map { inquiry ->
            inquiryView(inquiry, member).apply { add("product", state.productItem(state.product(inquiry.s("product_id")), member)) }
        })
    }

    // endregion

    // region event comments

    private fun comments(call: Call): Answer {
        val event = state.event(call.p("id"))
        val member = state.memberOrNull(call)
        val all = event.objs("comments").sortedByDescending { it.l("created_time") }
        // gt: only the comments after that one (the older comments page reloads those after a post).
        val after = call.q("gt")?.let { id -> all.firstOrNull { it.s("id") == id }?.l("created_time") }
        val list = if (after == null) all else all.filter { it.l("created_time") > after }
        // The comments page asks with limit=0: all of the event's comments (it has no "more" button).
        return ok((if (call.q("limit") == "0") list else list.page(call) { it.s("id") }).map {
            val own = member != null && it.s("user_id") == member.s("id")
            obj("id" to it.s("id"), "text" to it.s("text"), "created_time" to it.l("created_time"),
                "user" to obj("id" to it.s("user_id"), "name" to it.s("user_name")), "is_me" to own, "is_mine" to own)
        })
    }

    private fun comment(call: Call): Answer {
        val member = state.member(call)
        val event = state.event(call.p("id"))
        val text = call.json().s("text").orEmpty()
        if (text.isBlank()) throw Fail(400, 400, "댓글을 입력해주세요.")
        event.arr("comments").add(obj("id" to state.nextId("c"), "user_id" to member.s("id"), "user_name" to member.s("nickname"), "text" to text, "created_time" to state.now()))
        return ok(null)
    }

    private fun deleteComment(call: Call): Answer {
        val member = state.member(call)
        val event = state.event(call.p("id"))
        val comment = event.objs("comments").firstOrNull { it.s("id") == call.p("comment") } ?: throw Fail(404, 404, "댓글 정보가 없습니다.")
        if (comment.s("user_id") != member.s("id")) throw Fail(403, 403, "내 댓글만 지울 수 있어요.")
        event.arr("comments").removeWhere { it.asJsonObject.s("id") == comment.s("id") }
        return ok(null)
    }

    // endregion
}
