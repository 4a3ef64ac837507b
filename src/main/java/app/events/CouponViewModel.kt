package app.events

import androidx.lifecycle.MutableLiveData
import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import app.mvi.FragmentEventViewModel

/**
 * The legacy event page's coupon side: the cart count and coupon downloads
 * (CouponCountCoroutine, CouponDownloadCoroutine and UserSelfMetaCoroutine extend it).
 */
class CouponViewModel(
    val orderApi: OrderApi,
    val shopApi: ShopApi,
    val couponApi: CouponApi,
) : FragmentEventViewModel() {
    val countLiveData = MutableLiveData<Int>()
}
