/*
 * Records a product-detail analytics event: callers set the nullable properties, then sendEvent
 * copies the set ones into the inherited payload under fixed Korean keys and touches the tracker.
 * Referral keys 1D to 6D are derived from screen, the referral fields, sortOption and
 * listPosition.
 */
package product.analytics

import app.filter.ProductFilter
import app.tracking.PageInfo

class ProductDetailEventLogger(val productId: String) : AbstractEventLogger() {
    var productName: String? = null
    var listPrice: Int? = null
    var salePrice: Int? = null
    var storeId: String? = null
    var storeName: String? = null
    var deliveryType: String? = null
    var isFeatured: Boolean? = null
    var isNewProduct: Boolean? = null
    var totalReviewCount: Int? = null
    var textReviewCount: Int? = null
    var photoReviewCount: Int? = null
    var inquiryStatus: String? = null
    /**
     * -1 means no list position, and in that case sendEvent writes no position-based 5D.
     */
    var listPosition = -1
    var displayOrder: Int? = null
    var referralLevel5: String? = null
    var referralLevel3: String? = null
    var referralLevel2: String? = null
    var sortOption: ProductFilter? = null
    var referralLevel6: Int? = null
    var storeType: String? = null
    var isAdminDisplayed: Boolean? = null
    var screenType: String? = null
    var origin: String? = null
    var referralTag: String? = null
    var referralGroup: String? = null
    var campaignId: String? = null
    var campaignName: String? = null
    var experimentGroup: String? = null


    /**
     * Writes each set property into payload, which is not cleared here, so a repeated call
     * overwrites the same keys and keeps any others.
     */
    fun sendEvent() {
        putNonEmpty("상품번호", productId)
        putNonEmpty("상품명", productName)
        putOptionalInt("정가", listPrice)
        putOptionalInt("판매가", salePrice)
        putNonEmpty("스토어번호", storeId)
        putNonEmpty("스토어명", storeName)
        putNonEmpty("배송구분", deliveryType)
        putNonEmpty("스토어유형", storeType)

        // Booleans go in directly, so false is logged and only null is skipped.
        isFeatured?.let {
            payload.put("헬피상품여부", it)
        }

        isNewProduct?.let {
            payload.put("상품구분_신상품", it)
        }

        putOptionalInt("전체리뷰수", totalReviewCount)
        putOptionalInt("텍스트리뷰수", textReviewCount)
        putOptionalInt("포토리뷰수", photoReviewCount)

        // inquiryStatus is ignored for every other screenType, including null.
        if (screenType == PageInfo.ProductDetail.breadcrumb) {
            putNonEmpty("문의상태", inquiryStatus)
        }
        // 1D is the display title from screenTitle, so for ProductDetail it is the fixed title
        // rather than the breadcrumb.
        screen?.let {
            putNonEmpty("리퍼럴-1D", screenTitle(it))
        }

        putNonEmpty("리퍼럴-2D", referralLevel2)
        putNonEmpty("리퍼럴-3D", referralLevel3)
        // 4D reads 정렬:<sortLabel>, plus /가격대:(min,max) when the price range is narrowed; sortLabel
        // A with 1000 to 5000 gives 정렬:A/가격대:(1000,5000).
        sortOption?.let { filter ->
            val referral4d = StringBuffer()
            if (referral4d.isNotEmpty()) {
                referral4d.append("/")
            }
            referral4d.append("정렬:").append(filter.sortLabel)

            val priceFilter = filter.pricePercentFilter
            if (!priceFilter.isFullRange) {
                if (referral4d.isNotEmpty()) {
                    referral4d.append("/")
                }
                referral4d.append("가격대:(").append(priceFilter.minPrice).append(",")
                    .append(priceFilter.maxPrice).append(")")
            }
            putNonEmpty("리퍼럴-4D", referral4d.toString())

        }

        putNonEmpty("리퍼럴-5D", referralLevel5)
        // 6D is the number turned to text, so 3 becomes "3".
        referralLevel6?.let {
            putNonEmpty("리퍼럴-6D", it.toString())
        }


        // Only when no explicit 5D was given does the zero-based listPosition become a one-based
        // 5D, so position 0 logs "1".
        if (referralLevel5 == null) {
            if (listPosition != -1) {
                putNonEmpty("리퍼럴-5D", (listPosition + 1).toString())
            }
        }


        isAdminDisplayed?.let {
            payload.put("관리자진열여부", it)
        }


        // -1 is treated as no display order, and nothing is logged for it.
        displayOrder?.let {
            if (it != -1) {
                putOptionalInt("조닝순서", it)
            }
        }
        // only resolves the tracker's client; nothing else is done with it here
        analyticsTracker.value.appInitializer()
    }

    /**
     * Builder takes the raw product id and stores card-level fields; prices here are strings,
     * unlike the Int prices on the logger.
     */
    class Builder(input: String?) {
        /**
         * Input is trimmed and a blank result becomes null: "  42 " gives "42", and "   " gives
         * null.
         */
        val rawProductId: String? = if (input != null) input.trim()
            .takeIf { it != "" }?.let { it.trim() } else null

        var eventName: String = "상품상세_상품썸네일_클릭"
        var screen: PageInfo? = null
        var productId: String? = null
        var productName: String? = null
        var listPrice: String? = null
        var salePrice: String? = null
        var storeId: String? = null
        var storeName: String? = null
        var isFeatured: Boolean? = null
        var deliveryType: String? = null
        var storeType: String? = null
        /**
         * -1 marks no list position, as it does on the logger.
         */
        var listPosition: Int = -1
        var sortOption: ProductFilter? = null
        var extraInfo: String? = null
        var reviewCount: Int? = null
        var isAdminDisplayed: Boolean? = null
        var referralLevel5: String? = null
        var referralLevel3: String? = null
        var referralLevel2: String? = null
        /** The referral levels a product card sets besides 2, 3 and 5 (1D: the screen, 4D: the referrer). */
        var referralLevel1: String? = null
        var referralLevel4: String? = null
        var origin: String? = null
        var inquiryStatus: String? = null
    }
}
