/*
 * When invoked, looks up MyPageNavigationHandler from Koin through the fragment and sends it the
 * EmptyEventP global event.
 */
package com.zenvarel.app.page.main_my_page_frag

import app.event.PageEvent
import app.navigation.MyPageNavigationHandler
import org.koin.android.ext.android.get

internal class OldMemberClickAdapter(private val receiver: MyPageFragment) : () -> Unit {
    override fun invoke() {
        val navigationHandler = receiver.get<MyPageNavigationHandler>()
        navigationHandler.sendGlobalEvent(PageEvent.EmptyEventP)
    }
}
