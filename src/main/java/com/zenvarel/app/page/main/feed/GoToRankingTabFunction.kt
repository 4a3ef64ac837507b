/*
 * Callable that, when invoked, sends a HomeTab(1, 2) tab event through the screen's activity view
 * model.
 */
package com.zenvarel.app.page.main.feed

import app.page.MainEvent2

internal class GoToRankingTabFunction(private val screen: MainFeedScreen) : () -> Unit {
    override fun invoke() {
        screen.activityViewModel.sendMainActivityEvent(
            MainEvent2.TabEvent.HomeTab(1, 2)
        )
    }
}
