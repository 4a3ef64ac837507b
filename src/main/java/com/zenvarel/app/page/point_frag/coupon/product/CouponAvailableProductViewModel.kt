package com.zenvarel.app.page.point_frag.coupon.product

import androidx.lifecycle.c0_2
import app.coupon.viewmodel.getCouponProducts
import app.coupon.viewmodel.getCouponProductsWithCoupon
import app.inquiry.data.ShopApi
import app.mvi.FragmentEventViewModel
import app.model.response.CouponListData
import app.model.response.ProductListData
import app.search.ProductQuery
import com.zenvarel.app.page.point_frag.coupon.product.CouponAvailableProductFragment.PageType

class CouponAvailableProductViewModel(
    val repository: ShopApi
) : FragmentEventViewModel() {

    var couponId: String = ""
    /**
     * The fragment replaces this in initStartView, possibly with null.
     */
    var pageType: PageType? = PageType.PRODUCT
    var totalCount: String = "0"

    val couponLiveData: c0_2<CouponListData.DataBean> = c0_2()
    val productListLiveData: c0_2<ArrayList<ProductListData.CouponProduct>> = c0_2(arrayListOf())

    override fun loadData() {
        // When d() returns null, the coupon and products are requested together. Otherwise only
        // products are fetched.
        if(couponLiveData.d() == null) {
            getCouponProductsWithCoupon(couponId = couponId, productQuery = buildTrackingParams())
        } else {
            getCouponProducts(couponId = couponId, productQuery = buildTrackingParams())
        }
    }

    override fun initialData() {
        // Clearing the coupon makes the next loadData fetch it again, and an empty list restarts
        // paging at offset 0.
        couponLiveData.j(null)
        totalCount = "0"
        productListLiveData.j(arrayListOf())
    }

    fun buildTrackingParams(): ProductQuery {
        return ProductQuery().apply {
            limit = 30
            // The offset is the current list size from d(), or 0 when that is null. With 30
            // products held, the next page of 30 starts at 30.
            offset = productListLiveData.d()?.size ?: 0
            when(pageType) {
                PageType.PRODUCT -> setParam("res-type", "productdetail")
                PageType.EVENT -> setParam("res-type", "eventdetail")
                else -> Unit
            }
        }
    }
}
