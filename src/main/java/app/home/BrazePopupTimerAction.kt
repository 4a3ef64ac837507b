package app.home

import app.tracking.BrazeTracker
import com.zenvarel.app.page.main_home_frag.HomeViewModel
import kotlinx.coroutines.delay

/**
 * 2초 후 홈 팝업 수신 준비 완료 이벤트를 보내는 액션
 */
class BrazePopupTimerAction(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        // If the calling coroutine is cancelled during this 2000 ms wait, no event is sent.
        delay(2000L)
        sendBrazeViewInitEvent()
    }

    /**
     * 이벤트를 한 번만 보내기 위한 처리
     */
    private suspend fun sendBrazeViewInitEvent() {
        with(viewModel.trackerService.brazeTracker()) {
            // The flag is shared through BrazeTracker rather than per instance, and is set only
            // after sending.
            if (!BrazeTracker.initialized) {
                sendEvent("홈 팝업 수신 준비 완료")
                BrazeTracker.initialized = true
            }
        }
    }
}
