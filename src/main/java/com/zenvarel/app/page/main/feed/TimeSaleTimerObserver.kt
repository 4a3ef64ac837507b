/*
 * Ties the feed countdown timer to the lifecycle, storing each started instance in the view
 * model's countDownTimer so the stop branch can reach it.
 */
package com.zenvarel.app.page.main.feed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Starts the time sale timer while the screen is started and cancels it when stopped.
internal class TimeSaleTimerObserver(private val screen: MainFeedScreen) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            with(screen.viewModel) {
                val endTime = System.currentTimeMillis() * 2
                countDownTimer = FeedCountDownTimer(this, endTime).start()
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            with(screen.viewModel) {
                countDownTimer?.cancel()
                // Nulling it lets a repeated ON_STOP skip the cancel through the safe call.
                countDownTimer = null
            }
        }
    }
}
