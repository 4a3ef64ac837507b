package com.zenvarel.app.page.main_my_page_frag

/**
 * The rows, cards and banners of My page that open another page; MyPageScreen.goToMenuDetail
 * picks the destination.
 */
enum class MyPageMenuItemType {
    Delivery,
    Cart,
    Coupon,
    Point,
    MyReview,
    CustomerCenter,
    Notice,
    Faq,
    Setting,
    Event,
    WishList,
    Banner,
    Invitation,
    PersonalTerm,
    Term,
    CancelReturn,
}
