package com.zenvarel.app.page.main_my_page_frag

import app.event.PageEvent
import app.navigation.MyPageNavigationHandler

/**
 * Opens the order-history page through a navigation handler resolved from the fragment's Koin
 * scope.
 */
internal class OldMemberClickAdapter(private val receiver: MyPageFragment) : () -> Unit {
    override fun invoke() {
        // Scoped components resolve from their own scope, others from the root scope
        val scope =
            if (receiver is k00.b_2) {
                receiver.c()
            } else {
                receiver.getKoin().a.b
            }

        // Resolved by class alone, with no qualifier or parameters.
        val navigationHandler = scope.a(null, MyPageNavigationHandler::class, null)
        (navigationHandler as MyPageNavigationHandler).navigate(PageEvent.EmptyEventP)
    }
}
