/*
 * Holds the coupon and product state for the coupon product page and starts loading it. The
 * fragment sets couponId and pageType before loading. The first load fetches the coupon together
 * with products, and later loads fetch products only, each page described by buildTrackingParams.
 */
package com.zenvarel.app.page.point_frag.coupon.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.coupon.viewmodel.GetCouponProductsLambda
import app.coupon.viewmodel.GetCouponProductsWithCouponLambda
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
     * Defaults to PRODUCT, but the fragment overwrites it with whatever it read from its
     * arguments, which may be null.
     */
    var pageType: PageType? = PageType.PRODUCT
    var totalCount: String = "0"

    val couponLiveData: MutableLiveData<CouponListData.DataBean?> = MutableLiveData()
    val productListLiveData: MutableLiveData<ArrayList<ProductListData.CouponProduct>> = MutableLiveData(arrayListOf())

    override fun loadData() {
        // A null coupon means nothing has loaded yet, or initialData has reset the state, so the
        // coupon is fetched along with the products.
        if(couponLiveData.value == null) {
            viewModelScope.launch { GetCouponProductsWithCouponLambda(this@CouponAvailableProductViewModel, couponId, buildTrackingParams())(this) }
        } else {
            viewModelScope.launch { GetCouponProductsLambda(this@CouponAvailableProductViewModel, couponId, buildTrackingParams())(this) }
        }
    }

    /**
     * Resets to the first-load state, so the next loadData fetches the coupon again and starts
     * from offset 0.
     */
    override fun initialData() {
        couponLiveData.value = null
        totalCount = "0"
        productListLiveData.value = arrayListOf()
    }

    fun buildTrackingParams(): ProductQuery {
        return ProductQuery().apply {
            setLimit(30)
            // The offset is the number of products already held. For example, after one full page
            // it is 30, so the request asks for the next 30.
            setOffset(productListLiveData.value?.size ?: 0)
            when(pageType) {
                PageType.PRODUCT -> setParam("res-type", "productdetail")
                PageType.EVENT -> setParam("res-type", "eventdetail")
                else -> Unit
            }
        }
    }
}
