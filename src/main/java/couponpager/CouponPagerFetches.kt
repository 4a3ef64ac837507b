package couponpager

import app.coupon.pager.couponsCountFetch
import app.coupon.pager.usersSelfMetaFetch
import com.zenvarel.app.page.point_frag.coupon.CouponPagerComposeViewModel

/** The coupon box's counts (coupons/count) into the pager's state. */
suspend fun CouponPagerComposeViewModel.fetchCouponsCount() = couponsCountFetch()

/** The member's meta (users/self/meta) after a registration. */
suspend fun CouponPagerComposeViewModel.fetchUsersSelfMeta() = usersSelfMetaFetch()
