package viewmodel

/** The coupon box's view model (the one AppModules registers), under the name the coupon code sheet gives it. */
typealias CouponViewModel = com.zenvarel.app.page.point_frag.coupon.CouponPagerComposeViewModel
