package viewmodel

/** The product's coupon page view model ([coupon.CouponListViewModel]), under the name the dummy fragment gives it. */
typealias CouponFromProductViewModel = coupon.CouponListViewModel
