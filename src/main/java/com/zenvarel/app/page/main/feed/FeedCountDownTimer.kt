/*
 * Refreshes the feed state's current time once per second until the countdown runs out.
 */
package com.zenvarel.app.page.main.feed

import android.os.CountDownTimer

internal class FeedCountDownTimer(
    private val feedViewModel: FeedViewModel,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        feedViewModel.feedState.currentTimeMillis.assignValue(System.currentTimeMillis())
    }

    /**
     * Nothing happens at the end, so the last stamped time stays in the state.
     */
    override fun onFinish() {
    }
}
