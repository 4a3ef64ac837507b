package com.zenvarel.app.page.main.feed

import event.MainEvent

/**
 * A click callback that hands the tab switch to the activity's view model.
 */
private class GoToRankingTabFunction(private val screen: MainFeedScreen) : () -> Unit {
    override fun invoke() {
        screen.activityViewModel.sendEvent(
            MainEvent.TabEvent.HomeTab(1, 2, 0)
        )
    }
}
