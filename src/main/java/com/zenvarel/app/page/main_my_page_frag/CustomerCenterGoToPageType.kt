package com.zenvarel.app.page.main_my_page_frag

/**
 * Where a customer center button leads: the shop's Kakao channel chat, or the seller entry
 * inquiry.
 */
enum class CustomerCenterGoToPageType {
    GOTO_KAKAO_BRANDI,
    GOTO_KAKAO_BRANDI_SELLER,
}
