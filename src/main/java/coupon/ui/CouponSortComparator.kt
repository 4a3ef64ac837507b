package coupon.ui

import app.model.response.CouponListData

/**
 * Orders the store's coupons by their state: downloadable ones first, then the ones already taken,
 * then the rest (used, ended, over the limit, disabled).
 */
class CouponSortComparator : Comparator<CouponListData.DataBean> {
    override fun compare(a: CouponListData.DataBean, b: CouponListData.DataBean): Int =
        a.getStateEnum().ordinal.compareTo(b.getStateEnum().ordinal)
}
