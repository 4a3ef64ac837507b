/*
 * Bound reference to the screen's goToEventDetail. The superclass holds the arity, receiver,
 * owner, name and JVM signature, and invoke calls the method directly.
 */
package com.zenvarel.app.page.main.feed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ThemeEventDetailRef(private val screen: MainFeedScreen) : FunctionReferenceImpl(
    1,
    screen,
    MainFeedScreen::class.java,
    "goToEventDetail",
    "goToEventDetail(Ljava/lang/String;)V",
    0,
), Function1<String, Unit> {
    override fun invoke(p1: String) {
        screen.goToEventDetail(p1)
    }
}
