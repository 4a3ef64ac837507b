package com.zenvarel.app.page.point_frag.coupon.product

import app.model.response.ProductListData

/** The product card's count modes (ProductBookmarkModel.viewType: 2 bookmarks, 3 purchases). */
object ProductConst {
    /** A coupon's available products show no count under the card. */
    const val VIEW_MODE_COUPON = 4
}

/** The member has bookmarked the product. */
fun ProductListData.CouponProduct.isLiked(): Boolean = isBookmarked
