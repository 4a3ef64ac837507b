/*
 * Forwards a tapped style event id to the screen's event-detail navigation.
 */
package com.zenvarel.app.page.main.feed


internal class StyleEventDetailRef(private val screen: MainFeedScreen) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        screen.goToEventDetail(p1)
    }
}
