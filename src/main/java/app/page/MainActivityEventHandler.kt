/*
 * Waits 100 ms, then emits the given MainEvent on the view model's _eventFlow.
 */
package app.page

import kotlinx.coroutines.delay

/**
 * MainEvent를 0.1초 지연 후 전송합니다.
 */
internal class MainActivityEventHandler(
    private val viewModel: MainViewModel,
    private val event: MainEvent
) {
    suspend fun handle() {
        delay(100)
        viewModel._eventFlow.emit(event)
    }
}
