package core.base

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

class TopCatchFilterCollector<T>(
    private val upstream: FlowCollector<T?>,
    private val listState: LazyListState,
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        // Throws for null or non-Int values, so T must be Int in practice.
        value as Int
        // Only passes values on while the list is scrolled to its first item.
        if (listState.firstVisibleItemIndex == 0) {
            upstream.emit(value)
        }
    }
}
