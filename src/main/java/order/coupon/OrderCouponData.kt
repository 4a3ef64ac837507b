package order.coupon

import android.os.Parcelable
import app.model.response.CartListData
import app.model.response.OrdersCouponsData
import kotlinx.parcelize.Parcelize

/**
 * 주문쿠폰 데이터 값을 주고받기 위한 class
 */
@Parcelize
data class OrderCouponData(
    val productDiscountPrice: Double = 0.0,
    val normal: CartListData.CartListDataBean.Amount?,
    val selectCartCoupon: OrdersCouponsData.DataBean.CartCouponsData? = null,

    var isAlreadyCouponApplied: Boolean,
    var isMaxCouponApplied: Boolean,
    val updateTime: Long = System.currentTimeMillis() // 업데이트 시간
): Parcelable
