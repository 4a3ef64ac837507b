/*
 * Waits 50 milliseconds and then records a page view on the screen.
 */
package app.home.ranking

import kotlinx.coroutines.delay

private class UpdateTabIndexCoroutine(
    private val screen: HomeRankingScreen
) {
    suspend operator fun invoke() {
        delay(50L)
        screen.trackPageView()
    }
}
