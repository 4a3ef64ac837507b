/*
 * Events for the my-page screen; the only one asks to open a customer-centre page.
 */
package com.zenvarel.app.page.main_my_page_frag

import core.base.ViewEvent

sealed class MyPageEvent: ViewEvent {
    sealed class Navigate: MyPageEvent() {
        class Open(val type: CustomerCenterGoToPageType) : Navigate()
    }
}
