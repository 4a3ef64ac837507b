package app.checkout.state

import app.model.response.OrdersCouponsData
import order.coupon.OrderCouponData

/**
 * 쿠폰 같이 쓰는 UI State
 */
data class CouponState(
    /**
     * 서버에서 받은 쿠폰 Data
     */
    val ordersCouponsData: OrdersCouponsData.DataBean? = null,
    /**
     * 선택 한 쿠폰 Data
     */
    val selectCouponData: OrderCouponData? = null
)
