package app.page

import kotlinx.coroutines.delay

/**
 * 1초 지연 후 카테고리 목록 이동 이벤트를 전달합니다.
 */
internal class CategoryListDelay(
    private val viewModel: MainViewModel
) {
    suspend fun load() {
        // The event is sent only after one second. Cancelling the coroutine first skips it.
        delay(1000)
        viewModel.goToCategoryListEvent.postValue(Unit)
    }
}
