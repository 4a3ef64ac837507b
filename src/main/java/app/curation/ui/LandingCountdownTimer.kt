/*
 * Countdown timer that stores the current wall-clock time in shared state once per second until it
 * runs out; finishing does nothing.
 */
package app.curation.ui

import android.os.CountDownTimer

class LandingCountdownTimer(
    private val viewModel: StyleCurationViewModel,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        viewModel.stateHolder.currentTimeMillis.assignValue(System.currentTimeMillis())
    }

    override fun onFinish() {
        // Nothing to do
    }
}
