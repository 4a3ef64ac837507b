package app.impression

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Reports an item of a lazy list as seen: [onImpression] runs once when the item (by [key]) is
 * composed into [listState]'s list, which a lazy list does only for the items it shows.
 */
@Composable
fun ItemImpressionTracker(key: String, listState: LazyListState, onImpression: () -> Unit) {
    LaunchedEffect(key, listState) {
        onImpression()
    }
}
