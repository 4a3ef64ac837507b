package com.zenvarel.app.page.main_my_page_frag

/**
 * Where a customer center button leads: the shop's Kakao channel chat, the seller entry
 * inquiry, or the privacy policy (the customer-center page's seller-entry link).
 */
enum class CustomerCenterGoToPageType {
    GOTO_KAKAO_BRANDI,
    GOTO_KAKAO_BRANDI_SELLER,
    GOTO_PRIVACY,
}
