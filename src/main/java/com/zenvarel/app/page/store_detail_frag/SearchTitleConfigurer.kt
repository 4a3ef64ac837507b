/*
 * When invoked with an analytics logger builder, it writes fixed referral labels chosen by the
 * section it was built with.
 */
package com.zenvarel.app.page.store_detail_frag

import product.analytics.ProductDetailEventLogger
import app.storedetail.sellers.SectionType

/**
 * Fills the analytics builder's referral info for the given section.
 */
internal class SearchTitleConfigurer(
    private val section:SectionType
) : (ProductDetailEventLogger.Builder) -> Unit{
    override fun invoke(builder: ProductDetailEventLogger.Builder) {
        // Only STORE_ALL and SEARCH_BY_STORE set fields; any other section leaves the builder
        // unchanged.
        when(section){
            SectionType.STORE_ALL->{
                builder.referralLevel5="스토어 홈 상품진열"
            }
            SectionType.SEARCH_BY_STORE->{
                builder.deliveryType="검색"
                builder.referralLevel3="검색결과"
                builder.referralLevel5="스토어 홈 검색"
            }
            else->{

            }
        }
    }
}
