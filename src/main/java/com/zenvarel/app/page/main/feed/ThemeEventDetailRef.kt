package com.zenvarel.app.page.main.feed


/**
 * Bound reference to screen.goToEventDetail; StoreCardItems uses it for event taps on feed cards.
 */
internal class ThemeEventDetailRef(private val screen: MainFeedScreen) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        screen.goToEventDetail(p1)
    }
}
