/*
 * Sends a sign-up popup event through the fragment's global event handler, with a fixed event name
 * and type 2.
 */
package com.zenvarel.app.page.event_frag.legacy

import app.event.AppEvent

class ShowLoginPopupHandler(private val fragment: EventPageFragment) : () -> Unit{
    override fun invoke() {
        with(fragment) {
            globalEventHandler.sendEvent(
                AppEvent.GuestBookmarkEvent.SignUpPopupEvent(
                    "쿠폰 기획전에서 쿠폰 다운로드 클릭",
                    2
                )
            )
        }
    }
}
