/*
 * Gathers cart or order items into parallel per-item lists plus a few scalar totals, then turns
 * them into one analytics event whose fields depend on which PageInfo screen the instance was
 * created for. The nested Builder is the shown way to fill an instance. For each cart item it
 * appends to the lists, spreads slash-separated option names into columns through addOptionNames
 * and adds the item total to paymentExpectedAmount. buildPayload must run after filling: it writes
 * whole lists for multi-item screens and only first elements for single-item screens, then logs
 * payload through the inherited tracker. Index i in every per-item list describes the same item,
 * and the order-complete branch relies on that.
 */
package product.analytics

import app.model.response.CartListData
import app.tracking.PageInfo
import org.json.JSONObject

/**
 * screen, payload, logger and analyticsTracker are not declared here and come from
 * AbstractEventLogger, and buildPayload reads and writes them directly.
 */
class OrderPayloadBuilder(pageInfo: PageInfo) : AbstractEventLogger() {
    /**
     * Sum of priceWithQty over all items added by Builder.build; for two items of 10900 x 2 and
     * 5000 x 1 it ends at 26800.
     */
    var paymentExpectedAmount: Int = 0
    /**
     * Unit price times quantity per item, in the same index order as productNumberList.
     */
    val productPriceWithQtyList = ArrayList<Int>()
    /**
     * Filled only when the instance was built for PageInfo.OrderPlace, which is also the only
     * branch that writes it.
     */
    val isNewDiscountList = ArrayList<Boolean>()
    var paymentType: String? = null
    val productNumberList = ArrayList<String>()
    val productNameList = ArrayList<String>()
    /**
     * One inner list per option position, the k-th slash-separated part of an item's option name;
     * after each addOptionNames call every inner list holds exactly one entry per item added so
     * far, with "None" where an item had fewer parts.
     */
    val optionNameLists = ArrayList<ArrayList<String>>()
    val productQtyList = ArrayList<Int>()
    val productPriceList = ArrayList<Int>()
    val productCategoryNameList = ArrayList<String>()
    val firstCategoryList = ArrayList<String>()
    val secondCategoryList = ArrayList<String>()
    val storeNumberList = ArrayList<String>()
    val storeNameList = ArrayList<String>()
    val storeTypeList = ArrayList<String>()
    var deliveryType: String? = null
    /**
     * Length of the longest inner list of optionNameLists, which after every addOptionNames call
     * equals the number of items processed.
     */
    var maxOptionCount: Int = 0
    var orderNumber: String? = null
    /**
     * The order-complete branch reads the coupon lists and treats a coupon number equal to "None"
     * as no coupon for that item; Builder does not fill them.
     */
    val couponNumberList = ArrayList<String>()
    val couponNameList = ArrayList<String>()
    val couponDiscountList = ArrayList<Int>()
    val couponIssuerList = ArrayList<String>()
    val couponExpiryList = ArrayList<String>()
    val orderDetailNumberList = ArrayList<String>()
    val deliveryTypeList = ArrayList<String>()
    val isNewProductSaleList = ArrayList<Boolean>()
    val isPartnerList = ArrayList<Boolean>()
    /**
     * Cancel and refund values are read only by the two cancel branches and are not set by
     * Builder, so they keep 0 or null unless assigned on the instance.
     */
    var cancelAmount: Int = 0
    var cancelMethod: String? = null
    var cardRefundAmount: Int = 0
    var pointRefundAmount: Int = 0
    var cancelReason: String? = null
    var productCouponRefundAmount: Int = 0
    var cartCouponRefundAmount: Int = 0

    init {
        // Must be set before Builder.build checks buf.screen for OrderPlace and before
        // buildPayload chooses its branch.
        screen = pageInfo
    }

    /**
     * Adds one item's options as one new entry in each column, creating columns when this item has
     * more parts than any earlier item. Example: "Red/L" gives [[Red],[L]]; then "Blue" gives
     * [[Red,Blue],[L,None]]; then "Green/M/X" gives [[Red,Blue,Green],[L,None,M],[None,None,X]]
     * with maxOptionCount 3. An empty string splits into one empty part, so column 0 still gets an
     * entry.
     */
    fun addOptionNames(optionNames: String) {
        val options = optionNames.split("/")
        // i starts at the current size and each add grows the size by one, so add(i, ...) always
        // appends here.
        for (i in optionNameLists.size until options.size) {
            optionNameLists.add(i, arrayListOf())
        }
        for (i in options.indices) {
            val option = options[i]
            val optionList = optionNameLists[i]
            // maxOptionCount still reflects earlier items, or was just raised by a lower column
            // for this same item, so padding to maxOptionCount - 1 leaves room for exactly this
            // item's entry.
            for (j in optionList.size until maxOptionCount - 1) {
                optionList.add(j, "None")
            }
            optionList.add(option)
            maxOptionCount = Math.max(maxOptionCount, optionList.size)
        }
        // 남는 카운트 부분에 "None" 채우기
        for (optionList in optionNameLists) {
            for (i in optionList.size until maxOptionCount) {
                optionList.add(i, "None")
            }
        }
    }

    /**
     * newItemCount true is used by single-item screens and writes the first entry of each column
     * under a key numbered from 1; false writes each full column. Each column holds at least one
     * entry once addOptionNames has run, so [0] is in range. The parameter shadows the field of
     * the same name.
     */
    fun addOptionList(optionNameLists: ArrayList<ArrayList<String>>, newItemCount: Boolean) {
        if (newItemCount) {
            for (i in optionNameLists.indices) {
                val optionNameListName = "옵션${i + 1}"
                putNonEmpty(optionNameListName, optionNameLists[i][0])
            }
        } else {
            for (i in optionNameLists.indices) {
                val optionNameListName = "상품옵션${i + 1}목록"
                putList(optionNameListName, optionNameLists[i])
            }
        }
    }

    fun buildPayload() {
        // For a guest memberNo is null, so the member fields get null and the order-complete item
        // events leave out the member key.
        val shopPrefs = logger.value.repository
        val memberNo = if (shopPrefs.isGuest) null else shopPrefs.userId
        // Conditions are checked top to bottom and only the first matching screen's fields are
        // written; a screen matching none still reaches the final log call with whatever payload
        // already held.
        when {
            screen == PageInfo.Cart -> {
                putNonEmpty("회원번호", memberNo)
                putList("상품번호목록", productNumberList)
                putList("상품명목록", productNameList)
                addOptionList(optionNameLists, false)
                putList("상품수량목록", productQtyList)
                putList("판매가목록", productPriceList)
                putOptionalInt("결제예상금액", paymentExpectedAmount)
                putList("총판매가목록", productPriceWithQtyList)
            }
            screen == PageInfo.CartBuyNow -> {
                putNonEmpty("회원번호", memberNo)
                // Single-item screens read only index 0, and firstOrNull passes null for an empty
                // list instead of throwing.
                putNonEmpty("상품번호", productNumberList.firstOrNull())
                putNonEmpty("상품명", productNameList.firstOrNull())
                addOptionList(optionNameLists, true)
                putNonEmpty("배송구분", deliveryType)
                putOptionalInt("수량", productQtyList.firstOrNull())
                putNonEmpty("1차카테고리", firstCategoryList.firstOrNull())
                putNonEmpty("2차카테고리", secondCategoryList.firstOrNull())
                putNonEmpty("스토어번호", null)
                putNonEmpty("스토어명", null)
                putOptionalInt("판매가", productPriceList.firstOrNull())
                putOptionalInt("결제예상금액", paymentExpectedAmount)
            }
            screen == PageInfo.CartPurchase -> {
                putNonEmpty("회원번호", memberNo)
                putList("상품번호목록", productNumberList)
                putList("상품명목록", productNameList)
                addOptionList(optionNameLists, false)
                putList("상품수량목록", productQtyList)
                putList("판매가목록", productPriceList)
                putOptionalInt("결제예상금액", paymentExpectedAmount)
                putList("스토어유형목록", storeTypeList)
                putList("총판매가목록", productPriceWithQtyList)
            }
            screen == PageInfo.CartDeleteSelected || screen == PageInfo.CartDeleteSoldOut -> {
                putNonEmpty("회원번호", memberNo)
                putList("상품번호목록", productNumberList)
                putList("상품명목록", productNameList)
                addOptionList(optionNameLists, false)
                putList("상품수량목록", productQtyList)
                putList("판매가목록", productPriceList)
                putList("총판매가목록", productPriceWithQtyList)
            }
            screen == PageInfo.CartDeleteProduct || screen == PageInfo.CartChangeQuantity -> {
                putNonEmpty("회원번호", memberNo)
                putNonEmpty("상품번호", productNumberList.firstOrNull())
                putNonEmpty("상품명", productNameList.firstOrNull())
                addOptionList(optionNameLists, true)
                putOptionalInt("수량", productQtyList.firstOrNull())
                putOptionalInt("판매가", productPriceList.firstOrNull())
                putOptionalInt("총판매가", productPriceWithQtyList.firstOrNull())
            }
            screen == PageInfo.OrderPlace -> {
                putNonEmpty("회원번호", memberNo)
                putList("상품번호목록", productNumberList)
                putList("상품명목록", productNameList)
                addOptionList(optionNameLists, false)
                putList("상품수량목록", productQtyList)
                putList("판매가목록", productPriceList)
                putOptionalInt("결제예상금액", paymentExpectedAmount)
                putList("스토어유형목록", storeTypeList)
                putList("총판매가목록", productPriceWithQtyList)
                putList("신상할인여부목록", isNewDiscountList)
                if (!paymentType.isNullOrEmpty()) {
                    putNonEmpty("결제구분", paymentType)
                }
            }
            screen == PageInfo.ProductBuyNow -> {
                putNonEmpty("상품번호", productNumberList.firstOrNull())
                putNonEmpty("상품명", productNameList.firstOrNull())
                addOptionList(optionNameLists, true)
                putNonEmpty("배송구분", deliveryType)
                putOptionalInt("판매가", productPriceList.firstOrNull())
                putOptionalInt("수량", productQtyList.firstOrNull())
                putNonEmpty("1차카테고리", firstCategoryList.firstOrNull())
                putNonEmpty("2차카테고리", secondCategoryList.firstOrNull())
                putNonEmpty("스토어번호", null)
                putNonEmpty("스토어명", null)
                putNonEmpty("스토어유형", null)

                // Total for the single product: unit price times quantity
                if (productPriceList.isNotEmpty() && productQtyList.isNotEmpty()) {
                    // Example: price 12000 and quantity 3 give 36000. This value is recomputed
                    // from index 0 rather than read from productPriceWithQtyList as the cart
                    // screens do.
                    val salePrice = productPriceList[0] * productQtyList[0]
                    putOptionalInt("총판매가", salePrice)
                }
            }
            screen == PageInfo.OrderPaymentRequestDone -> {
                putNonEmpty("회원번호", memberNo)
                putList("상품번호목록", productNumberList)
                putList("상품명목록", productNameList)
                addOptionList(optionNameLists, false)
                putList("상품수량목록", productQtyList)
                putList("판매가목록", productPriceList)
                putNonEmpty("결제수단", null)
                putOptionalInt("결제금액", 0)
                putOptionalInt("포인트할인액", 0)
                putOptionalInt("쿠폰할인액", 0)
                putList("쿠폰번호목록", couponNumberList)
                putList("쿠폰명목록", couponNameList)
                putList("쿠폰발급대상목록", couponIssuerList)
                putNonEmpty("쿠폰종류", null)
                putList("쿠폰마감일목록", couponExpiryList)
                putList("스토어유형목록", storeTypeList)
                putList("총판매가목록", productPriceWithQtyList)
                putNonEmpty("결제구분", paymentType)
                payload.put("빠른페이_첫결제", false)
                putNonEmpty("빠른페이_카드/은행명", null)
            }
            screen == PageInfo.OrderComplete -> {
                putNonEmpty("회원번호", memberNo)
                putNonEmpty("주문번호", orderNumber)
                putList("상품번호목록", productNumberList)
                putList("상품명목록", productNameList)
                addOptionList(optionNameLists, false)
                putList("상품수량목록", productQtyList)
                putOptionalInt("결제금액", 0)
                putOptionalInt("포인트할인액", 0)
                putOptionalInt("쿠폰할인액", 0)
                putList("판매가목록", productPriceList)
                putList("스토어유형목록", storeTypeList)
                putNonEmpty("첫주문여부", "N")
                putList("총판매가목록", productPriceWithQtyList)
                putList("스토어명목록", storeNameList)
                putList("스토어번호목록", storeNumberList)
                // Counted from productNumberList.size, so three items give 3 regardless of how
                // many option columns exist.
                putOptionalInt("옵션상품개수", productNumberList.size)
                putNonEmpty("쿠폰종류", null)
                putList("상품카테고리명목록", productCategoryNameList)
                putList("1차카테고리목록", firstCategoryList)
                putList("2차카테고리목록", secondCategoryList)
                putNonEmpty("결제구분", paymentType)
                putNonEmpty("결제수단", null)
                putList("쿠폰발급대상목록", couponIssuerList)
                putList("쿠폰번호목록", couponNumberList)
                putList("쿠폰명목록", couponNameList)
                putList("쿠폰마감일목록", couponExpiryList)

                // Per-item events are sent only when every list in this check has count entries.
                // If one list is shorter, for example storeTypeList after an item with a null
                // storeType in Builder, all per-item events are skipped, but the summary event
                // below is still logged.
                val count = productNumberList.size
                if (productNumberList.size == count && productNameList.size == count && productQtyList.size == count
                        && productPriceList.size == count && productPriceWithQtyList.size == count && storeNameList.size == count
                        && storeNumberList.size == count && storeTypeList.size == count && firstCategoryList.size == count
                        && secondCategoryList.size == count && couponNumberList.size == count && couponNameList.size == count
                        && couponDiscountList.size == count && couponExpiryList.size == count && orderDetailNumberList.size == count
                        && deliveryTypeList.size == count) {
                    for (i in 0 until count) {
                        // Each item gets its own JSONObject, logged at once with the same
                        // breadcrumb and kept apart from the shared payload.
                        val itemPayload = JSONObject()
                        itemPayload.put("주문상세번호", orderDetailNumberList[i])
                        itemPayload.put("주문번호", orderNumber)
                        itemPayload.put("상품번호", productNumberList[i])
                        itemPayload.put("상품명", productNameList[i])
                        itemPayload.put("상품수량", productQtyList[i])
                        itemPayload.put("판매가", productPriceList[i])
                        itemPayload.put("총판매가", productPriceWithQtyList[i])
                        itemPayload.put("스토어명", storeNameList[i])
                        itemPayload.put("스토어번호", storeNumberList[i])
                        itemPayload.put("스토어유형", storeTypeList[i])
                        itemPayload.put("1차카테고리", firstCategoryList[i])
                        // Builder stores "" for an item without a level-3 category, and in that
                        // case this key is left out.
                        if (secondCategoryList[i].isNotEmpty()) {
                            itemPayload.put("2차카테고리", secondCategoryList[i])
                        }

                        // The "None" sentinel marks an item without a coupon: the flag is false
                        // and all coupon detail keys are left out.
                        val couponUsed = couponNumberList[i] != "None"
                        itemPayload.put("쿠폰사용여부", couponUsed)
                        if (couponNumberList[i] != "None") {
                            itemPayload.put("쿠폰명", couponNameList[i])
                            itemPayload.put("쿠폰번호", couponNumberList[i])
                            itemPayload.put("쿠폰할인액", couponDiscountList[i])
                            itemPayload.put("쿠폰마감일", couponExpiryList[i])
                            itemPayload.put("쿠폰발급대상", couponIssuerList[i])
                            itemPayload.put("쿠폰종류", null)
                        }

                        itemPayload.put("첫주문여부", false)
                        itemPayload.put("배송유형", deliveryTypeList[i])
                        itemPayload.put("결제구분", paymentType)
                        itemPayload.put("결제수단", null)
                        // Guests, whose memberNo is null, and empty ids get no member key on item
                        // events.
                        if (!memberNo.isNullOrEmpty()) {
                            itemPayload.put("회원번호", memberNo)
                        }
                        itemPayload.put("헬피상품여부", isPartnerList[i])
                        itemPayload.put("신상할인적용여부", isNewProductSaleList[i])
                        analyticsTracker.value.appInitializer().log(screen?.breadcrumb, itemPayload)
                    }
                }
            }
            // Partial cancel describes one item through index 0 and single option values, while
            // full cancel below lists every item.
            screen == PageInfo.OrderPartialCancel -> {
                putNonEmpty("주문번호", orderNumber)
                putNonEmpty("상품번호", productNumberList.firstOrNull())
                putNonEmpty("상품명", productNameList.firstOrNull())
                addOptionList(optionNameLists, true)
                putOptionalInt("수량", productQtyList.firstOrNull())
                putOptionalInt("주문취소금액", cancelAmount)
                putNonEmpty("주문취소방법", cancelMethod)
                putOptionalInt("쿠폰환급액", cardRefundAmount)
                putOptionalInt("포인트환급액", pointRefundAmount)
                putNonEmpty("주문취소사유", cancelReason)
                putOptionalInt("장바구니쿠폰환급액", cartCouponRefundAmount)
                putOptionalInt("상품쿠폰환급액", productCouponRefundAmount)
            }
            screen == PageInfo.OrderFullCancel -> {
                putNonEmpty("주문번호", orderNumber)
                putList("상품번호목록", productNumberList)
                putList("상품명목록", productNameList)
                addOptionList(optionNameLists, false)
                putList("상품수량목록", productQtyList)
                putOptionalInt("주문취소금액", cancelAmount)
                putNonEmpty("주문취소방법", cancelMethod)
                putOptionalInt("쿠폰환급액", cardRefundAmount)
                putOptionalInt("포인트환급액", pointRefundAmount)
                putOptionalInt("장바구니쿠폰환급액", cartCouponRefundAmount)
                putOptionalInt("상품쿠폰환급액", productCouponRefundAmount)

            }
        }

        // Logged for every screen, including those no branch matched; for OrderComplete this
        // summary comes after the per-item events.
        analyticsTracker.value.appInitializer().log(screen?.breadcrumb, payload)
    }

    /**
     * Each call to build returns a new instance for orderKind and recomputes every list and total
     * from cartList.
     */
    class Builder(val cartList: List<CartListData.CartListDataBean.CartSellerBean.CartItem>,
                  private val orderKind: PageInfo) {
        val paymentType: String? = null

        fun build(): OrderPayloadBuilder {
            val buf = OrderPayloadBuilder(orderKind)
            for (item2 in cartList) {
                // A null number or name becomes "", so these lists keep one entry per item.
                buf.productNumberList.add(item2.productNumber ?: "")
                buf.productNameList.add(item2.productName ?: "")
                buf.addOptionNames(item2.optionName ?: "")
                buf.deliveryType = "일반배송"
                // A null quantity throws here and aborts the whole build.
                val qty = item2.quantity!!
                addInteger(buf.productQtyList, qty)
                // An item without a second-level category gets an empty placeholder
                var firstL = true
                // Level 1 goes to productCategoryNameList, level 2 to firstCategoryList and level
                // 3 to secondCategoryList, and other levels are ignored. An item with no level-2
                // entry adds nothing to firstCategoryList, and two level-3 entries add two, so
                // those list lengths can differ from the item count.
                for (option in item2.categoryList) {
                    if (option.level == 1) {
                        buf.productCategoryNameList.add(option.name ?: "")
                    } else if (option.level == 2) {
                        buf.firstCategoryList.add(option.name ?: "")
                    } else if (option.level == 3) {
                        buf.secondCategoryList.add(option.name ?: "")
                        firstL = false
                    }
                }
                if (firstL) {
                    buf.secondCategoryList.add("")
                }
                // The unit price includes the option price, and toInt narrows the sum. Example:
                // 9900 + 1000 gives 10900, and quantity 2 gives priceWithQty 21800, which is also
                // added to paymentExpectedAmount.
                val price = (item2.salePrice + item2.optionPrice).toInt()
                val priceWithQty = qty * price
                buf.paymentExpectedAmount += priceWithQty
                addInteger(buf.productPriceList, price)
                addInteger(buf.productPriceWithQtyList, priceWithQty)

                val storeType = item2.storeType
                // A null storeType adds nothing, so storeTypeList can end up shorter than the item
                // list.
                if (storeType != null) {
                    buf.storeTypeList.add(storeType)
                }

                // Relies on the constructor having already set screen from orderKind.
                if (buf.screen == PageInfo.OrderPlace) {
                    buf.isNewDiscountList.add(item2.isNewDiscount == true)
                }
            }
            if (paymentType != null && paymentType.isNotEmpty()) {
                buf.paymentType = paymentType
            }

            return buf
        }
    }

    companion object {
        /**
         * Appends v; Builder uses it for the quantity and price lists.
         */
        fun addInteger(integerList: ArrayList<Int>, v: Int) {
            integerList.add(v)
        }
    }
}
