/*
 * Builds the Epoxy models for the grid of products a coupon applies to. The grid has an optional
 * full-width coupon header, then either a no-item model or one half-width cell per product. Coupon
 * data and the product list are kept as fields between builds, and addModel reads them on each
 * build.
 */
package com.zenvarel.app.page.point_frag.coupon.product

import app.bridge2.PaymentCallback
import app.bridge2.ProductCallback
import app.epoxy.item.CouponHeaderEpoxyItem_ as CouponHeaderEpoxyItem
import app.epoxy.item.ProductBookmarkCountEpoxyItem
import app.model.NoItemHolder
import app.model.response.CouponListData
import app.model.response.ProductListData
import kr.co.fenlerex.core.base.BasePagedEpoxyController

/**
 * 쿠폰에 사용 가능 상품 정보
 */
class CouponAvailableProductController(
    private val viewModel: CouponAvailableProductViewModel,
    private val bookMarkEvent: ProductCallback,
    private val goToProductEvent: PaymentCallback,
) : BasePagedEpoxyController(viewModel) {

    private var coupon: CouponListData.DataBean? = null
    /**
     * Null means no product result has arrived yet; in that state addModel adds neither product
     * cells nor the no-item model.
     */
    private var productList: List<ProductListData.CouponProduct>? = null
    override var noItemHolderData = NoItemHolder(title = "쿠폰 적용 가능 상품이 없습니다.")

    /**
     * The grid is two spans wide. The header overrides to 2 spans and each product to 1, so
     * products sit two per row.
     */
    override val spanSize = 2

    private var totalCount = "0"

    override fun addModel() {
        if (coupon != null) {
            /** Coupon Header Item */
            add(
                CouponHeaderEpoxyItem()
                    .couponHeaderId()
                    .setCouponData(coupon!!)
                    .setCouponCount(totalCount)
                    .spanSizeOverride { _, _, _ -> 2 }
            )
        }

        productList?.let { list ->
            if (list.isEmpty()) {
                addNoItemModel(noItemHolderData)
            } else {
                // Ids are built from the index, so a list position keeps the same id across
                // rebuilds even if the product at that position changes.
                list.forEachIndexed { index, data ->
                    add(
                        ProductBookmarkCountEpoxyItem().id("productBookmarkCount2EpoxyItem${index}")
                            .product(data)
                            .liked(data.isLiked())
                            .position(index)
                            .clearVisiblePrice()
                            .viewType(ProductConst.VIEW_MODE_COUPON)
                            .heartListener(bookMarkEvent)
                            .tracker(goToProductEvent)
                            .spanSizeOverride { _, _, _ -> 1 }
                    )

                }
            }
        }
    }

    /**
     * Only stores the values and does not rebuild. The header updates on the next model build, and
     * totalCount defaults to "0" when omitted.
     */
    fun setCouponData(coupon: CouponListData.DataBean?, totalCount: String = "0") {
        this.coupon = coupon
        this.totalCount = totalCount
    }

    fun setData(productList: List<ProductListData.CouponProduct>) {
        this.productList = productList
        requestModelBuild()
    }
}
