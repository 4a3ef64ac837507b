package core.compose.lazy

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * A list state that can scroll to an item by its key. Only items the list has laid out are found:
 * a pinned sticky header counts, so scrolling to the tag header works once it is on screen or
 * pinned; an unknown key leaves the list where it is.
 */
class IndexedLazyListState(val listState: LazyListState) {
    suspend fun scrollToKey(key: Any) {
        val index = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == key }?.index ?: return
        listState.animateScrollToItem(index)
    }
}

@Composable
fun rememberIndexedLazyListState(): IndexedLazyListState {
    val listState = rememberLazyListState()
    return remember(listState) { IndexedLazyListState(listState) }
}
