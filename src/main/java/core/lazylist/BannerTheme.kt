package core.lazylist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable

/**
 * The scroll position of a row that scrolls sideways inside a screen's list (chips, product
 * cards), kept by the screen so that the row keeps its place when it is composed again.
 */
class BannerTheme(val listState: LazyListState) {
    /** The same state under the names the rows read it by. */
    val lazyState: LazyListState get() = listState
    val itemState: LazyListState get() = listState

    companion object {
        /** A state at the row's start, for a row that is built anew each time. */
        fun default(): BannerTheme = BannerTheme(LazyListState())
    }
}

@Composable
fun rememberBannerTheme(): BannerTheme {
    return BannerTheme(rememberLazyListState())
}
