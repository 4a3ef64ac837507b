package lazycolumn

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The list state of a CoreLazyColumn screen that scrolls to a row by its key.
 */
class CoreLazyColumnListState(val lazyListState: LazyListState) {
    /**
     * Scrolls to the row keyed [key] when it is laid out; a null key (or one not laid out) scrolls
     * to the top.
     */
    suspend fun scrollToKey(key: String?) {
        val index = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == key }?.index
        lazyListState.animateScrollToItem(if (key == null) 0 else index ?: 0)
    }
}

@Composable
fun rememberCoreLazyColumnListState(): CoreLazyColumnListState {
    val lazyListState = rememberLazyListState()
    return remember(lazyListState) { CoreLazyColumnListState(lazyListState) }
}
