package app.page

import kotlinx.coroutines.delay

/**
 * MainActivityEvent를 0.1초 지연 후 전송합니다.
 */
internal class MainActivityEventHandler(
    private val viewModel: MainViewModel,
    private val event: MainActivityEvent
) {
    suspend fun handle() {
        // Emission waits 100 ms. Cancelling the coroutine during the wait drops the event.
        delay(100)
        viewModel.eventFlow.emit(event)
    }
}
